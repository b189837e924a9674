/*
 * Attaches one RecyclerViewScrollListener in every constructor and forwards the load listener and
 * loading flag to it, so callers set up end-of-list loading on the view itself and never register
 * the scroll listener themselves.
 */
package com.talnonia.service.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that loads more at the end: scrolling to the last item calls the OnLoadListener
 * once, and the caller calls setLoading(false) when that page has been handled.
 */
public class LoadRecyclerView extends RecyclerView {

    /**
     * Created with the field, so it already exists when any constructor registers it; every page
     * request goes through this one instance.
     */
    private RecyclerViewScrollListener scrollListener = new RecyclerViewScrollListener();

    public LoadRecyclerView(Context context) {
        super(context);
        addOnScrollListener(scrollListener);
    }

    public LoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(scrollListener);
    }

    public LoadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(scrollListener);
    }

    public void setOnLoadListener(RecyclerViewScrollListener.OnLoadListener listener) {
        scrollListener.setOnLoadListener(listener);
    }

    public void setLoading(boolean loading) {
        scrollListener.setLoading(loading);
    }
}
