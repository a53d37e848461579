/*
 * Turns volunteer demand entries into a list that seems endless, for an auto-scrolling
 * RecyclerView. The adapter reports an unbounded count while it has data and folds every adapter
 * position back onto the backing list by remainder. Each row shows one text line made of a name
 * and a fixed suffix. Row taps go to an optional listener set through setOnItemClickListener.
 */
package com.elledor.module_practice.newhome.AutoRecyclerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public class AutoPollAdapter2 extends RecyclerView.Adapter<AutoPollAdapter2.BaseViewHolder>{

    private OnItemClickListener itemClickListener = null;
    /**
     * Kept by reference and never copied here. An empty list makes getItemCount return zero, which
     * also keeps the remainder below from dividing by zero.
     */
    private final List<PracticeLoveListBean> items;
    private final Context context;

    public AutoPollAdapter2(Context context, List<PracticeLoveListBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.practice_item_love_home, parent, false);
        return new AutoPollAdapter2.BaseViewHolder(view);
    }

    @SuppressLint("")
    @Override
    public void onBindViewHolder(@NonNull AutoPollAdapter2.BaseViewHolder holder, int position) {
        // With 4 items, adapter position 10 binds item 2 (10 % 4).
        PracticeLoveListBean item = items.get(position % items.size());
        String name = "";
        // The subjection name wins when StringUtils reports it non-empty. Otherwise the row falls
        // back to the entry's own name.
        if (StringUtils.isNotEmpty(item.getSubjectionName())){
            name = item.getSubjectionName();
        }else{
            name = item.getName();
        }
        holder.textView.setText(name+"发布了志愿需求");
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    // The position passed on is the raw adapter position, not the list index, so
                    // reduce it modulo the list size before looking up the entry.
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        //无数据时不循环
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        BaseViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.content);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
