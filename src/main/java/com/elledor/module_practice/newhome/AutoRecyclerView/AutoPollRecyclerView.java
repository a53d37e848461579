/*
 * Scrolls itself continuously by posting a task to its own message queue every 16 ms. The task
 * re-posts itself only while both the running and started flags are set. startPolling begins the
 * cycle and stopPolling pauses it. A touch pauses scrolling and releasing the touch resumes it.
 */
package com.elledor.module_practice.newhome.AutoRecyclerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    private boolean running;
    /**
     * Set by startPolling and never cleared in this class, so a later touch release restarts
     * scrolling even after stopPolling.
     */
    private boolean started;

    private static final long DELAY = 16;
    AutoPollTask task = new AutoPollTask(this);

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPolling() {//开启轮询
        // Any pending tick is removed first, so only one chain of posts exists. Without this, each
        // call would add a chain and the scroll speed would multiply.
        if (running) stopPolling();
        started = true;
        running = true;
        postDelayed(task, DELAY);
    }

    public void stopPolling() {//停止轮询
        running = false;
        removeCallbacks(task);
    }

    static class AutoPollTask implements Runnable {
        /**
         * Weak so that a queued post does not keep a detached view in memory.
         */
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public AutoPollTask(AutoPollRecyclerView recyclerView) {
            viewRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = viewRef.get();
            if (recyclerView != null && recyclerView.running && recyclerView.started) {
                // 2 px per 16 ms tick is about 125 px per second. RecyclerView moves only along
                // the axes its layout manager can scroll.
                recyclerView.scrollBy(2, 2);
                recyclerView.postDelayed(recyclerView.task, DELAY);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running)
                    stopPolling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (started)
                    startPolling();
                break;
        }
        // Calling super keeps normal drag handling, so the user can scroll by hand while polling
        // is paused.
        return super.onTouchEvent(e);
    }
}
