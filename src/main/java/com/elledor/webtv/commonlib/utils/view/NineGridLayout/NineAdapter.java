/*
 * Abstract data source for NineLayout: it holds the Context and image list for subclasses, which
 * report the item count and build each cell's View; NineLayout itself calls only getCount and
 * getView, always passing null as convertView.
 */
package com.elledor.webtv.commonlib.utils.view.NineGridLayout;

import android.content.Context;
import android.view.View;

import com.elledor.webtv.commonlib.entity.Image;

import java.util.List;

/**
 * NineLayout 的数据源：子类给出数量、数据和每格的 View
 */
public abstract class NineAdapter {
    protected Context context;
    protected List<Image> list;

    public NineAdapter(Context context, List<Image> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract String getUrl(int position);

    public abstract View getView(int position, View convertView);
}
