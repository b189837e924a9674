/*
 * Turns touch input into a row offset. onTouchEvent feeds drag distances to scrollBy; after
 * release, computeScroll replays the Scroller's fling, and then justify's short snap, into the
 * same scrollBy. scrollBy folds whole rows into currentItem, notifying the changing listeners, and
 * keeps the remainder in scrollingOffset; refresh then rebuilds the row views and lays them out.
 * onDraw places the row layout using currentItem, firstItem and scrollingOffset. Scrolling
 * listeners hear one start when a drag begins and one finish once the wheel has settled.
 */
package com.talnonia.service.ui.wheelcity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.talnonia.service.adapter.list.ItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. Its rows come from an ItemProvider; VISIBLE_ITEMS rows show and the
 * middle one is the current item. Dragging or flinging turns the wheel, which then settles on a
 * whole row; a cyclic wheel wraps from the last item to the first. A tap on a row that does not
 * move the wheel is reported to the clicking listeners.
 * <p>
 * Row views live in a LinearLayout that this view measures, lays out and draws itself. Rows that
 * leave the visible range are handed to a WheelRecycler and reused for rows that enter it.
 */
public class WheelView extends View {

    /**
     * The measured height is this many rows.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of the snap to the nearest row.
     */
    private static final int JUSTIFY_DURATION = 300;

    private ItemProvider viewAdapter;
    private boolean cyclic;
    private int currentItem;

    private LinearLayout itemsLayout;
    /**
     * Index (before wrapping) of itemsLayout's first child.
     */
    private int firstItem;
    /**
     * Height of one row, taken from the first child and used for every row. It is 0 until rows are
     * laid out, and while 0 it blocks drawing, scrolling and touch.
     */
    private int itemHeight;
    /**
     * How far the rows are moved from resting on currentItem; positive is downwards. Kept below
     * one row's height by moving currentItem.
     */
    private int scrollingOffset;
    private WheelRecycler recycler = new WheelRecycler(this);

    private Scroller scroller;
    /**
     * Scroller position already applied, so that computeScroll passes only the change since the
     * last frame to scrollBy; reset to 0 before each fling or snap.
     */
    private int lastScrollerY;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private float downY;
    private float lastTouchY;
    /**
     * True while a finger moves the wheel, which keeps computeScroll from driving it at the same
     * time.
     */
    private boolean dragged;
    /**
     * True between the scrolling listeners' start and finish calls.
     */
    private boolean scrolling;
    /**
     * True while the Scroller runs the snap, so that its end finishes scrolling instead of
     * snapping again.
     */
    private boolean justifying;

    private Paint linePaint;

    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * Any change to the adapter's items throws away every row view; the rows are rebuilt on the
     * next layout.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetItems();
        }

        @Override
        public void onInvalidated() {
            resetItems();
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint = new Paint();
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public ItemProvider getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(ItemProvider viewAdapter) {
        // The old adapter's observer is removed, so that adapter's later changes no longer reset
        // this wheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        resetItems();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        resetItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Turns the wheel to the item at once. An index outside the items wraps on a cyclic wheel and
     * is ignored otherwise.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            index = wrap(index, count);
        } else if (index < 0 || index >= count) {
            return;
        }
        // A running fling is stopped and any partial row is dropped, so the wheel rests exactly on
        // the new item; listeners hear only a real change.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        if (index != currentItem) {
            changeCurrentItem(index);
        }
        refresh();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private static int wrap(int index, int count) {
        // Java's % keeps the sign of the dividend, so the count is added back: wrap(-1, 5) is 4
        // and wrap(7, 5) is 2.
        return ((index % count) + count) % count;
    }

    private void changeCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    /**
     * Drops every row view after the items or the wheel's mode changed.
     */
    private void resetItems() {
        // Cached views belong to the old items and are cleared with the layout. currentItem is
        // clamped to the last item when the list shrank; with no items it is left as it is.
        recycler.clearCache();
        itemsLayout.removeAllViews();
        scroller.forceFinished(true);
        scrollingOffset = 0;
        int count = itemsCount();
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        requestLayout();
        invalidate();
    }

    /**
     * The current item plus half the visible rows on each side, and one spare row each side for a
     * wheel caught between rows.
     */
    private WheelItemFilter visibleRange() {
        // With currentItem 10 this covers indexes 7 to 13.
        return new WheelItemFilter(currentItem - VISIBLE_ITEMS / 2 - 1, VISIBLE_ITEMS + 2);
    }

    private void rebuildItems() {
        if (itemsCount() == 0) {
            return;
        }
        WheelItemFilter range = visibleRange();
        // The value recycleItems returns becomes firstItem.
        if (itemsLayout.getChildCount() > 0) {
            firstItem = recycler.recycleItems(itemsLayout, firstItem, range);
        }
        // If no rows were kept, building starts again at the range's first index.
        if (itemsLayout.getChildCount() == 0) {
            firstItem = range.getFirst();
        }
        // Missing rows above are put in front one at a time, and then rows are appended after the
        // last child up to the range's end. For example, with rows 8 to 10 kept and a range of 7
        // to 13, row 7 goes in front and rows 11 to 13 go at the back.
        while (firstItem > range.getFirst()) {
            firstItem--;
            itemsLayout.addView(createItemView(firstItem), 0);
        }
        for (int index = firstItem + itemsLayout.getChildCount(); index <= range.getLast(); index++) {
            itemsLayout.addView(createItemView(index));
        }
    }

    private View createItemView(int index) {
        int count = itemsCount();
        // Indexes inside the items, and every index on a cyclic wheel after wrapping, get adapter
        // rows that are passed the recycler's cached view. Indexes beyond either end of a
        // non-cyclic wheel get an empty row, so the first and last items can still sit in the
        // middle.
        if (cyclic || (index >= 0 && index < count)) {
            return viewAdapter.getItemView(wrap(index, count), recycler.getCachedItem(), itemsLayout);
        }
        return viewAdapter.createView(recycler.getEmptyItem(), itemsLayout);
    }

    private void layoutItems(int width) {
        // The width is forced and the height left unconstrained, so the layout takes the full
        // height of all its rows, which is more than the view shows.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    private void refresh() {
        // Before the first layout there is no width to build for; onMeasure does the building
        // then.
        if (getWidth() > 0) {
            rebuildItems();
            layoutItems(getWidth());
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are built first because both the wrap-content width and the row height come from
        // them.
        rebuildItems();
        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            itemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec);
        }
        layoutItems(width);
        // The height asks for VISIBLE_ITEMS rows, so rows of 50 px ask for 250.
        setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutItems(right - left);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemsCount() == 0 || itemHeight == 0) {
            return;
        }
        canvas.save();
        // Shifts the layout so that currentItem's row sits centred, then moves it by the offset.
        // With a height of 250, rows of 50, currentItem 10, firstItem 7 and no offset, top is 100
        // - 150 = -50. Row 10, the layout's fourth child at 150, then lands on 100 to 150.
        float top = (getHeight() - itemHeight) / 2f - (currentItem - firstItem) * itemHeight + scrollingOffset;
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();

        // Lines above and below the current row.
        float centerTop = (getHeight() - itemHeight) / 2f;
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    /**
     * Moves the rows by dy pixels, changing the current item for each whole row passed. A
     * non-cyclic wheel stops at its first and last items.
     */
    private void scrollBy(int dy) {
        int count = itemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        // Integer division truncates towards zero, so rest keeps the sign of the offset. With rows
        // of 50, an offset of 20 and dy 45, the offset becomes 65: one step, rest 15, and the item
        // before becomes current. An offset of -65 gives the item after, with rest -15.
        scrollingOffset += dy;
        int steps = scrollingOffset / itemHeight;
        int rest = scrollingOffset - steps * itemHeight;
        int position = currentItem - steps;
        if (cyclic) {
            position = wrap(position, count);
        } else if (position <= 0) {
            if (position < 0 || rest > 0) {
                // Against the first item: a fling has nowhere further to go.
                rest = 0;
                scroller.forceFinished(true);
            }
            position = 0;
        } else if (position >= count - 1) {
            if (position > count - 1 || rest < 0) {
                rest = 0;
                scroller.forceFinished(true);
            }
            position = count - 1;
        }
        scrollingOffset = rest;
        if (position != currentItem) {
            changeCurrentItem(position);
        }
        refresh();
    }

    private void startScrolling() {
        // A new drag cancels a pending snap; listeners hear start only once per scroll.
        justifying = false;
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        justifying = false;
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Settles on the nearest whole row.
     */
    private void justify() {
        int target;
        // When the offset is more than half a row, the snap runs on to the next row; otherwise it
        // goes back. With rows of 50, an offset of 30 targets 20 more and lands on the previous
        // item, and an offset of 10 targets -10. An offset of -30 targets -20 and lands on the
        // next item.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            target = scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset;
        } else {
            target = -scrollingOffset;
        }
        justifying = true;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, target, JUSTIFY_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Nothing runs while a finger holds the wheel or when no scroll is under way.
        if (!scrolling || dragged) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            if (delta != 0) {
                scrollBy(delta);
            }
            invalidate();
        } else if (!justifying && scrollingOffset != 0) {
            justify();
        } else {
            scrollingOffset = 0;
            finishScrolling();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0 || itemHeight == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a fling at once, and the parent is asked not to take the gesture,
                // so vertical drags stay with the wheel.
                scroller.forceFinished(true);
                downY = event.getY();
                lastTouchY = downY;
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                    // lastTouchY moves to the current point so the slop distance does not make the
                    // wheel jump.
                    lastTouchY = event.getY();
                    startScrolling();
                }
                if (dragged) {
                    // Only the whole-pixel part is used; the fraction stays in lastTouchY for the
                    // next move.
                    int delta = (int) (event.getY() - lastTouchY);
                    lastTouchY += delta;
                    scrollBy(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged) {
                    dragged = false;
                    // The velocity in pixels per second starts a fling whose steps computeScroll
                    // replays. A cancel flings with 0, so the wheel only snaps to the nearest row.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = event.getActionMasked() == MotionEvent.ACTION_UP ? (int) velocityTracker.getYVelocity() : 0;
                    lastScrollerY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (scrolling) {
                        // A tap that stopped a moving wheel settles it instead of choosing a row.
                        invalidate();
                    } else {
                        notifyClicked(event.getY());
                    }
                }
                // The tracker is released after every gesture and obtained again on the next
                // event.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void notifyClicked(float y) {
        // The tap's distance from the centre is rounded to whole rows. With a height of 250 and
        // rows of 50, y 210 is 1.7 rows down, which gives currentItem + 2. On a non-cyclic wheel,
        // taps on the empty rows beyond either end are ignored.
        int rows = Math.round((y - getHeight() / 2f) / itemHeight);
        int index = currentItem + rows;
        int count = itemsCount();
        if (cyclic) {
            index = wrap(index, count);
        } else if (index < 0 || index >= count) {
            return;
        }
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, index);
        }
    }
}
