/*
 * Provides an editable photo grid in three columns with up to nine photos and, while there are
 * fewer than nine, a trailing add cell. The layout changes its list only through drag reordering,
 * setData and removeItem. Taps on the add cell, delete badge or a photo only go to the Delegate,
 * which decides what to change. Each swap during a drag updates the list, animates the move and
 * reports both positions.
 */
package com.elledor.webtv.commonlib.utils.ninephotolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 可编辑的九宫格图片（最多 9 张）：末尾“+”添加，右上角删除，长按拖动排序；增删由 Delegate 决定
 */
public class BGASortableNinePhotoLayout extends RecyclerView {
    /**
     * This limits only whether the add cell appears: at nine or more photos it is dropped, and
     * setData does not trim longer lists.
     */
    private static final int MAX_ITEM_COUNT = 9;
    /**
     * This list is handed out by getData and passed to every Delegate call, so the Delegate sees
     * swaps and removals as they happen.
     */
    private final ArrayList<String> data = new ArrayList<>();
    private final PhotoAdapter adapter = new PhotoAdapter();
    private Delegate delegate;

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    public BGASortableNinePhotoLayout(@NonNull Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
        // Attaching the touch helper enables long-press dragging, which ItemTouchHelper.Callback
        // turns on by default.
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data.clear();
        if (photos != null) {
            data.addAll(photos);
        }
        adapter.notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return data;
    }

    /**
     * 图片张数（不含“+”）
     */
    public int getItemCount() {
        return data.size();
    }

    public void removeItem(int position) {
        // Out-of-range positions, including the add cell's, are ignored.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            // A full redraw also brings the add cell back once the count drops below nine.
            adapter.notifyDataSetChanged();
        }
    }

    private boolean isAddPosition(int position) {
        // The add cell always sits right after the last photo: with four photos it is position 4,
        // and with nine photos no cell has that position.
        return position == data.size();
    }

    private class PhotoAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(new NinePhotoCell(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            NinePhotoCell cell = (NinePhotoCell) holder.itemView;
            // Cells are recycled between the photo and add roles, so every bind sets the click
            // listeners again.
            if (isAddPosition(position)) {
                cell.showAdd();
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delegate != null) {
                            // Reports data.size() as the position, which is the index a newly
                            // added photo would take.
                            delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, data.size(), data);
                        }
                    }
                });
                return;
            }
            cell.showPhoto(data.get(position), true);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // Checking for NO_POSITION and against the list size keeps a tap on a cell
                    // that is leaving from reading past the end of the list.
                    if (delegate != null && pos != NO_POSITION && pos < data.size()) {
                        delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, data.get(pos), data);
                    }
                }
            });
            // Deleting only notifies the Delegate; the photo stays until removeItem or setData is
            // called.
            cell.delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (delegate != null && pos != NO_POSITION && pos < data.size()) {
                        delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, data.get(pos), data);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // For example, 4 photos give 5 cells, 8 give 9, and 9 give 9 with no add cell.
            return data.size() < MAX_ITEM_COUNT ? data.size() + 1 : data.size();
        }
    }

    /**
     * 长按图片拖动换位，“+”不参与
     */
    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
            // Returning zero flags means the add cell can never be picked up.
            if (isAddPosition(viewHolder.getAdapterPosition())) {
                return 0;
            }
            int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(drag, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder from, @NonNull ViewHolder to) {
            int fromPosition = from.getAdapterPosition();
            int toPosition = to.getAdapterPosition();
            // A drop onto the add cell is refused, so the add cell stays last.
            if (isAddPosition(toPosition) || isAddPosition(fromPosition)) {
                return false;
            }
            // The list is changed before notifyItemMoved so that the adapter reads the new order
            // when it rebinds.
            Collections.swap(data, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            // This runs once for each swap, so a long drag reports every intermediate step.
            if (delegate != null) {
                delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, fromPosition, toPosition, data);
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
        }
    }
}
