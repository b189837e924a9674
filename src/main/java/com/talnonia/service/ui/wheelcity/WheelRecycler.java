/*
 * Keeps removed wheel item views in two first-in-first-out pools for reuse. Views for positions
 * outside a non-cyclic wheel's range go to the empty pool, and all others go to the item pool.
 * recycleItems takes the views the filter rejects out of the layout and feeds them in.
 * getEmptyItem and getCachedItem hand them back out and return null when a pool is empty.
 */
package com.talnonia.service.ui.wheelcity;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class WheelRecycler {
    private WheelView wheel;
    private List<View> emptyItems;
    private List<View> cachedItems;

    public WheelRecycler(WheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * Pools are created lazily, so the caller must store the returned list back into its field.
     */
    private List<View> addToCache(View view, List<View> cache) {
        if (cache == null) {
            cache = new LinkedList<View>();
        }
        cache.add(view);
        return cache;
    }

    public void clearCache() {
        if (cachedItems != null) {
            cachedItems.clear();
        }
        if (emptyItems != null) {
            emptyItems.clear();
        }
    }

    public View getEmptyItem() {
        return popView(emptyItems);
    }

    public View getCachedItem() {
        return popView(cachedItems);
    }

    public int recycleItems(LinearLayout layout, int firstItem,
                            WheelItemFilter filter) {
        int index = firstItem;
        // i advances only when a child is kept, because a removal shifts the next child into slot
        // i; index is the item number each child shows.
        for (int i = 0; i < layout.getChildCount();) {
            if (!filter.contains(index)) {
                View view = layout.getChildAt(i);
                recycleItem(view, index);
                layout.removeViewAt(i);
                // Only removals at slot 0 move the first shown item forward. Example: with
                // firstItem 5, children showing 5, 6 and 7, and a filter holding 6 and 7, child 0
                // is removed and the method returns 6.
                if (i == 0) {
                    firstItem++;
                }
            } else {
                i++;
            }
            index++;
        }
        return firstItem;
    }

    private void recycleItem(View view, int index) {
        int count = wheel.getViewAdapter().getItemsCount();
        if ((index < 0 || index >= count) && !wheel.isCyclic()) {
            emptyItems = addToCache(view, emptyItems);
        } else {
            while (index < 0) {
                index = count + index;
            }
            index %= count;
            cachedItems = addToCache(view, cachedItems);
        }
    }

    private View popView(List<View> cache) {
        if (cache != null && cache.size() > 0) {
            View view = cache.get(0);
            cache.remove(0);
            return view;
        }
        return null;
    }
}
