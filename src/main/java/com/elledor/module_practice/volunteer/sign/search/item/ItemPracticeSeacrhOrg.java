/*
 * Renders the organization rows of a mixed SearchIndexBean search list: type 1 entries use the
 * organization layout and show the nested bean's name with an on or off selection icon taken from
 * its checked flag. Type 0 entries go to ItemPracticeSearchTitle instead, so the two delegates
 * split the list between them.
 */
package com.elledor.module_practice.volunteer.sign.search.item;

import android.content.Context;

import com.elledor.module_practice.R;
import com.elledor.module_practice.volunteer.sign.search.PracticeOrganizationSearchActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemPracticeSeacrhOrg implements ItemViewDelegate<PracticeOrganizationSearchActivity.SearchIndexBean> {
    private Context context;

    public ItemPracticeSeacrhOrg(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.practice_item_search_org;
    }

    @Override
    public boolean isForViewType(PracticeOrganizationSearchActivity.SearchIndexBean item, int position) {
        // Only type 1 is claimed here; any other type has to be claimed by another delegate on the
        // same adapter.
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, PracticeOrganizationSearchActivity.SearchIndexBean searchIndexBean, int position) {
        holder.setText(R.id.title, searchIndexBean.getBean().getName());
        // Both branches set the icon because rows are recycled and would otherwise keep the
        // previous row's icon.
        if(searchIndexBean.getBean().isChecked()){
            holder.setImageResource(R.id.org_select, R.drawable.practice_search_org_on);
        }else{
            holder.setImageResource(R.id.org_select, R.drawable.practice_search_org_off);
        }
    }

}
