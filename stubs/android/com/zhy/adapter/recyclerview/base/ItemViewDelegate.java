// Stand-in for zhy base-rvadapter 3.x (not served): one kind of row of a MultiItemTypeAdapter.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    /** Whether this delegate draws the given item. */
    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
