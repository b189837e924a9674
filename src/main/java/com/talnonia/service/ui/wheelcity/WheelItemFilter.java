/*
 * An inclusive index window that WheelView uses to decide which rows to keep and build.
 */
package com.talnonia.service.ui.wheelcity;

/**
 * A run of consecutive item indexes, first to first + count - 1, that a wheel keeps as views.
 * Indexes may lie outside the adapter's range; a cyclic wheel wraps them, others show them empty.
 */
public class WheelItemFilter {
    private int first;
    private int count;

    public WheelItemFilter(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    /**
     * With first 7 and count 7 the last index is 13. A count of 0 gives first - 1, so contains
     * then matches nothing.
     */
    public int getLast() {
        return first + count - 1;
    }

    public int getCount() {
        return count;
    }

    public boolean contains(int index) {
        return index >= first && index <= getLast();
    }
}
