/*
 * Makes a TextView that the finger can drag while plain taps still act as clicks. On down,
 * onTouchEvent stores the raw finger position and the current translation, and it locks the parent
 * out of intercepting. Once the finger passes the system touch slop, each move hands start
 * translation plus finger offset to moveTo. moveTo clamps that position to the parent's bounds
 * minus the strip set by setCustomHeight. Up or cancel releases the parent lock and tells the
 * hold-up listener the touch is over; an up without a drag becomes performClick.
 */
package com.talnonia.service.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Floating TextView button that the user can drag anywhere inside its parent. A touch that does
 * not move past the touch slop is a click. setCustomHeight keeps a strip (in dp) at the bottom of
 * the parent free of the button, for example above a bottom bar.
 */
@SuppressLint("AppCompatCustomView")
public class DragTextView extends TextView {

    /**
     * Told true when a touch on the button starts and false when it ends.
     */
    public interface IsHoldUpListener {
        void onHoldUp(boolean isHoldUp);
    }

    private IsHoldUpListener holdUpListener;
    /**
     * Height of the reserved strip in pixels, already converted from dp; it stays 0 until
     * setCustomHeight is called, so by default the whole parent is usable.
     */
    private int customHeight;
    private int touchSlop;
    /**
     * Raw screen coordinates are used because the view itself moves under the finger; view-local
     * coordinates would shift with every translation and make the offset jump.
     */
    private float downRawX, downRawY;
    private float startTranslationX, startTranslationY;
    /**
     * True once this gesture has passed the touch slop; it is reset on every down, so each touch
     * starts as a potential click.
     */
    private boolean dragging;

    public DragTextView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * @param dp height of the strip at the parent's bottom that the button may not enter
     */
    public void setCustomHeight(int dp) {
        // Rounds to the nearest pixel: 48 dp at density 2.75 gives 132.0 + 0.5 = 132.5, cast to
        // 132.
        customHeight = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setIsHoldUpListener(IsHoldUpListener listener) {
        this.holdUpListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the gesture partway through a drag; it
                    // is released again on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (holdUpListener != null) {
                    holdUpListener.onHoldUp(true);
                }
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once set, dragging stays true for the rest of the gesture even if the finger
                // returns within the slop, so the button keeps following it and the up is not
                // treated as a click.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    // The offset is measured from the down point, not the previous move, so
                    // rounding errors do not build up over a long drag.
                    moveTo(startTranslationX + dx, startTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (holdUpListener != null) {
                    holdUpListener.onHoldUp(false);
                }
                // Cancel never clicks, and any touch that turned into a drag never clicks either.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !dragging) {
                    performClick();
                }
                return true;
        }
        // Only reached for other actions such as extra pointers, which go to TextView's normal
        // handling.
        return super.onTouchEvent(event);
    }

    /**
     * Moves by translation, so the position survives the parent laying out again. The button stays
     * inside the parent and above the reserved bottom strip.
     */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            // The bounds are translations relative to the laid-out position: minX moves the left
            // edge to 0 and maxX moves the right edge to the parent's width. With left 300, right
            // 400 in a 1080-wide parent, translationX is clamped to the range -300 to 680.
            float minX = -getLeft();
            float maxX = parent.getWidth() - getRight();
            float minY = -getTop();
            float maxY = parent.getHeight() - customHeight - getBottom();
            translationX = Math.max(minX, Math.min(translationX, maxX));
            // The inner Math.max keeps maxY from dropping below minY when the reserved strip
            // leaves no room, so the button is then pinned at the top instead of the clamp
            // inverting.
            translationY = Math.max(minY, Math.min(translationY, Math.max(minY, maxY)));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
