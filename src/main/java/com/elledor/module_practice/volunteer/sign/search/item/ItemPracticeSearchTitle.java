/*
 * Renders the title rows of the same mixed SearchIndexBean list: type 0 entries use the title
 * layout and show only a name.
 */
package com.elledor.module_practice.volunteer.sign.search.item;

import android.content.Context;

import com.elledor.module_practice.R;
import com.elledor.module_practice.volunteer.sign.search.PracticeOrganizationSearchActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemPracticeSearchTitle implements ItemViewDelegate<PracticeOrganizationSearchActivity.SearchIndexBean> {
    private Context context;

    public ItemPracticeSearchTitle(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.practice_item_search_title;
    }

    @Override
    public boolean isForViewType(PracticeOrganizationSearchActivity.SearchIndexBean item, int position) {
        // Type 0 is the counterpart of the type 1 check in ItemPracticeSeacrhOrg, so each entry
        // matches just one of the two delegates.
        return item.getType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, PracticeOrganizationSearchActivity.SearchIndexBean searchIndexBean, int position) {
        // Reads the name from the entry itself, not from its nested bean as the organization rows
        // do.
        holder.setText(R.id.title, searchIndexBean.getName());
    }

}
