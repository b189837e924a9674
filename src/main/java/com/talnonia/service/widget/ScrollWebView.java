/*
 * Shares a vertical drag between the web page and a scrolling parent. On down it claims the
 * gesture. On each move it lets the parent intercept only when the page cannot scroll further in
 * the drag's direction. On up or cancel it releases the claim, and every event still goes on to
 * WebView's own handling.
 */
package com.talnonia.service.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView placed inside scrolling parents (scroll views, popups). While its own content can still
 * scroll in the direction of a drag, it keeps the drag from the parent, so the page scrolls
 * first; at the content's edge the parent takes over.
 */
public class ScrollWebView extends WebView {

    /**
     * Y of the previous event, so each move's dy is the step since the last event, not the total
     * since down.
     */
    private float lastY;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    // Claims the gesture before the first move, so the parent cannot steal it
                    // before the page has had a chance to scroll.
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getY() - lastY;
                    lastY = event.getY();
                    // A drag down (dy > 0) scrolls the content up, toward its top (direction -1).
                    int direction = dy > 0 ? -1 : 1;
                    // A finger moving 12 pixels down on a page already at its top gives direction
                    // -1 and canScrollVertically(-1) false, so the parent may intercept and scroll
                    // instead; a zero step keeps the current claim.
                    parent.requestDisallowInterceptTouchEvent(dy == 0 || canScrollVertically(direction));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releases the claim so the next gesture starts fresh with the parent able to
                    // intercept.
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
