// Stand-in for SmartRefreshLayout 1.x (not served): what a header or footer tells the layout, and
// the layout tells it back while the user drags and while a refresh or load runs.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {

    /** The view the layout shows above (header) or below (footer) the content. */
    View getView();

    /**
     * Called while the header or footer is pulled into view. percent is offset / height, so 1 or
     * more means a release now starts the refresh or load.
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Called when the refresh or load starts. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when the refresh or load is finished; returns how long (ms) to stay in view. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
