/*
 * Adds one dot ImageView per page to the given layout and, as a page-change listener, gives every
 * dot its selected or unselected image on each page change. It also shows or hides the last-page
 * view on each change. The constructor runs that same update once for the pager's current item, so
 * the dots are right before any swipe. It does not add itself to the pager, so it follows page
 * changes only once it has been added as the pager's listener.
 */
package com.talnonia.service.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnonia.service.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Page dots for a ViewPager: one dot per page in the given layout, the current page's dot
 * highlighted. The extra view (for example an enter button) is shown on the last page only.
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {

    private List<ImageView> dots = new ArrayList<>();
    private View lastPageView;

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout indicatorLayout, int count, View lastPageView) {
        this.lastPageView = lastPageView;
        // Clearing first means that building a second indicator into the same layout does not
        // leave the old dots behind.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 10 here is a right margin in raw pixels, not dp.
            params.setMargins(0, 0, 10, 0);
            dot.setLayoutParams(params);
            indicatorLayout.addView(dot);
            dots.add(dot);
        }
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == position ? R.drawable.ic_select_dot : R.drawable.ic_unselect_dot);
        }
        if (lastPageView != null) {
            // With count 4 the view is visible only at position 3. With count 0 the last index is
            // -1, so the view stays gone.
            lastPageView.setVisibility(position == dots.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
