/*
 * Shows a read-only grid of photo paths in three columns, using its own adapter and NinePhotoCell
 * views without delete buttons. setData copies the given paths into an internal list and redraws
 * every cell. A click finds the cell's current position and passes it, the path and the internal
 * list to the Delegate.
 */
package com.elledor.webtv.commonlib.utils.ninephotolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 只读九宫格图片，每行 3 张，点击图片回调 Delegate
 */
public class BGANinePhotoLayout extends RecyclerView {
    /**
     * This owned list is what getData and the Delegate receive, so outside edits show only after a
     * redraw.
     */
    private final ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    public BGANinePhotoLayout(@NonNull Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        // Turning off nested scrolling makes the grid scroll with the surrounding page instead of
        // on its own.
        setNestedScrollingEnabled(false);
        setAdapter(new PhotoAdapter());
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data.clear();
        // A null argument just clears the grid.
        if (photos != null) {
            data.addAll(photos);
        }
        getAdapter().notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return data;
    }

    private class PhotoAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(new NinePhotoCell(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            NinePhotoCell cell = (NinePhotoCell) holder.itemView;
            cell.showPhoto(data.get(position), false);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the bound one can be stale;
                    // NO_POSITION means the holder is leaving.
                    int pos = holder.getAdapterPosition();
                    if (delegate != null && pos != NO_POSITION) {
                        delegate.onClickNinePhotoItem(BGANinePhotoLayout.this, v, pos, data.get(pos), data);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
