package com.ci.vidmani.helper;

/**
 * Called by a paging list when its last row comes into view, so that the next page is asked for.
 */
public interface OnLoadMoreListener {
    /**
     * Takes no page number. The listener keeps its own paging position.
     */
    void onLoadMore();
}
