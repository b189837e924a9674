/*
 * Requests the next page once a downward scroll reaches the end of a RecyclerView. The loading
 * flag works as a one-shot latch: onScrolled sets it before calling onLoad, and only
 * setLoading(false) from the caller opens it again, so each page is requested once.
 */
package com.talnonia.service.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener that asks for the next page once the last item has been scrolled into view.
 * It asks once, then waits until setLoading(false) says the page has been handled.
 */
public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener onLoadListener;
    /**
     * Starts false, so the first scroll to the end triggers a load without any setup beyond
     * setting the listener.
     */
    private boolean loading;

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only scrolling towards the end counts; dy is 0 for layout passes.
        if (dy <= 0 || loading || onLoadListener == null) {
            return;
        }
        // canScrollVertically(1) is false once the last item's bottom is in view.
        if (!recyclerView.canScrollVertically(1)) {
            // Set before onLoad runs, so scroll callbacks that arrive while the page loads are
            // ignored; if the caller never calls setLoading(false), no further page is ever
            // requested.
            loading = true;
            onLoadListener.onLoad();
        }
    }
}
