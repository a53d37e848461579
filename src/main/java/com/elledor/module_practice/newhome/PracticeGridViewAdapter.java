/*
 * Shows a list of practice activity beans as rows, one inflated layout per bean. Each row shows
 * the bean's name, a cover image loaded through Glide, a formatted end time and a volunteer count.
 * Rows are recycled through a ViewHolder kept in the view's tag, so a reused row only has its
 * fields rebound.
 */
package com.elledor.module_practice.newhome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.util.List;

public class PracticeGridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Assigned, not copied, so the row count and contents follow whatever list the caller passed
     * in.
     */
    private List<PracticeAcitivityBean> beanList;

    PracticeGridViewAdapter(Context context, List<PracticeAcitivityBean> list){
        this.context = context;
        this.beanList = list;
    }
    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row is inflated and has its child views looked up; a recycled row takes its
        // holder back from the tag set below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.practice_item_home_rec, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.title);
            holder.cover = view.findViewById(R.id.cover);
            holder.endTime = view.findViewById(R.id.end_time);
            holder.num = view.findViewById(R.id.num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(beanList.get(position).getName());
        // The default cover is shown while the image loads and again if loading fails; into() on a
        // recycled ImageView replaces any request still pending for that view.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(beanList.get(position).getLogo())
                .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default));
        requestBuilder.into(holder.cover);
        holder.endTime.setText("招募截止：" + DateUtils.formatDate(beanList.get(position).getEndTime()));
        // A demanded quantity of 0 shows a fixed label in place of the limit: 5 volunteers and 0
        // demanded shows "5/" plus that label, while 5 and 20 shows "5/20".
        if (beanList.get(position).getQuantityDemanded() == 0){
            holder.num.setText(beanList.get(position).getVolunteerNum() + "/不限");
        }else {
            holder.num.setText(beanList.get(position).getVolunteerNum() + "/" + beanList.get(position).getQuantityDemanded());
        }
        return view;
    }

    /**
     * Caches the four child views of a row so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        TextView title;
        TextView endTime;
        TextView num;
        ImageView cover;
    }
}
