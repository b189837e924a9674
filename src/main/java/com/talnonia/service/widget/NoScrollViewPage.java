/*
 * Turns off ViewPager's own touch handling in both the intercept and handle stages, while paging
 * in code still works.
 */
package com.talnonia.service.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that ignores swipes: pages change only through setCurrentItem. Touches still reach the
 * page's own views.
 */
public class NoScrollViewPage extends ViewPager {

    public NoScrollViewPage(Context context) {
        super(context);
    }

    public NoScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never taking the gesture from children lets buttons and lists inside a page receive
        // their touches.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reporting unhandled means a touch no child used passes back up to the parent instead of
        // being treated as a swipe.
        return false;
    }
}
