/*
 * Draws a square, round floating menu and turns taps on it into listener calls. onMeasure makes
 * the view square, and all drawing and hit testing scale from its width: buttonRadius sizes the
 * buttons, and buttonCenter places ring buttons at even angles. onDraw and hitTest walk the same
 * buttons using the same geometry, so what is drawn is exactly what can be tapped. onTouchEvent
 * records the button under the finger on down, dims it through pressedIndex, and fires
 * dispatchClick only if the finger lifts on the same button. The number of titles decides how many
 * ring buttons exist, capped at five.
 */
package com.talnonia.service.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.talnonia.service.R;

/**
 * Round floating menu: a close button in the middle and up to five buttons on a ring around it,
 * placed clockwise from the top: top, right top, right bottom, left bottom, left top. setTitles
 * gives their titles in that order, and each tap goes to the matching listener method.
 */
public class MenuView extends View {

    public interface MenuOnClickListener {
        void CenterClick();

        void centerTopClick();

        void rightTopClick();

        void rightBottomClick();

        void leftBottomClick();

        void leftTopClick();
    }

    private static final int RING_COUNT = 5;
    /**
     * Sentinel indices; ring buttons use 0 to 4, so negative values cannot clash with them.
     */
    private static final int CENTER = -1;
    private static final int NONE = -2;

    private MenuOnClickListener menuClickListener;
    /**
     * Each title creates one ring button, so an empty array shows only the background and the
     * close button.
     */
    private String[] titles = new String[0];
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int defaultSize;
    /**
     * The button currently held down, or NONE; onDraw reads it to dim that button.
     */
    private int pressedIndex = NONE;

    public MenuView(Context context) {
        super(context);
        init();
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Size used when the parent leaves the choice to the view: 260 dp.
        defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260, getResources().getDisplayMetrics());
        backgroundPaint.setColor(0x99000000);
        buttonPaint.setColor(ContextCompat.getColor(getContext(), R.color.appColor));
        centerPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    public void setMenuClickListener(MenuOnClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public void setTitles(String[] titles) {
        this.titles = titles == null ? new String[0] : titles;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The smaller of the two resolved sizes is used on both axes, so the view is always
        // square; for example, an exact 300 width with a wrap-content height gives 300 by 260 dp,
        // and the view measures at the smaller of the two on each side.
        int size = Math.min(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    private float buttonRadius() {
        // For a 260-pixel-wide view this gives 36.4 pixels.
        return getWidth() * 0.14f;
    }

    /**
     * Centre of ring button i; i = 0 is straight up and the rest follow clockwise.
     */
    private float[] buttonCenter(int i) {
        float half = getWidth() / 2f;
        // Distance from the centre to each ring button's centre, leaving 2% of the width as a
        // margin at the rim: width 260 gives 130 - 36.4 - 5.2 = 88.4, so a button's outer edge
        // sits at 124.8, inside the 130 background circle.
        float ring = half - buttonRadius() - getWidth() * 0.02f;
        // The angle step is 72 degrees; -90 degrees points up because the y axis grows downward,
        // so i = 1 lands at -18 degrees, to the right and slightly above the centre.
        double angle = Math.toRadians(-90 + i * 360.0 / RING_COUNT);
        return new float[]{half + (float) (ring * Math.cos(angle)), half + (float) (ring * Math.sin(angle))};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getWidth() / 2f;
        float radius = buttonRadius();
        canvas.drawCircle(half, half, half, backgroundPaint);
        // Capped at RING_COUNT, so titles beyond the fifth are never drawn or hit-tested.
        for (int i = 0; i < Math.min(titles.length, RING_COUNT); i++) {
            float[] c = buttonCenter(i);
            // A pressed button is drawn at alpha 180 instead of fully opaque.
            buttonPaint.setAlpha(i == pressedIndex ? 180 : 255);
            canvas.drawCircle(c[0], c[1], radius, buttonPaint);
            drawCenteredText(canvas, titles[i], c[0], c[1], textPaint);
        }
        centerPaint.setAlpha(pressedIndex == CENTER ? 180 : 255);
        canvas.drawCircle(half, half, radius * 0.8f, centerPaint);
        // The close mark, drawn in the button colour.
        float arm = radius * 0.3f;
        // Resets the alpha the loop may have left at 180, so the close mark is never dimmed.
        buttonPaint.setAlpha(255);
        buttonPaint.setStrokeWidth(radius * 0.1f);
        canvas.drawLine(half - arm, half - arm, half + arm, half + arm, buttonPaint);
        canvas.drawLine(half - arm, half + arm, half + arm, half - arm, buttonPaint);
    }

    private void drawCenteredText(Canvas canvas, String text, float x, float y, Paint paint) {
        if (text == null) {
            return;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // until the glyphs are vertically centred on y.
        canvas.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2, paint);
    }

    private int hitTest(float x, float y) {
        float half = getWidth() / 2f;
        float radius = buttonRadius();
        // The centre is tested first and with the same 0.8 factor used to draw it, so a tap there
        // never reaches a ring button.
        if (Math.hypot(x - half, y - half) <= radius * 0.8f) {
            return CENTER;
        }
        for (int i = 0; i < Math.min(titles.length, RING_COUNT); i++) {
            float[] c = buttonCenter(i);
            if (Math.hypot(x - c[0], y - c[1]) <= radius) {
                return i;
            }
        }
        return NONE;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedIndex = hitTest(event.getX(), event.getY());
                invalidate();
                // Returning false for a down outside every button means this view gets no further
                // events for that gesture, so the touch can go to views beneath.
                return pressedIndex != NONE;
            case MotionEvent.ACTION_UP:
                int index = hitTest(event.getX(), event.getY());
                // A press that slides onto another button and lifts there fires nothing; the
                // pressed state is cleared before the callback, so the redraw never shows a stale
                // press.
                boolean sameButton = index == pressedIndex;
                pressedIndex = NONE;
                invalidate();
                if (sameButton) {
                    dispatchClick(index);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = NONE;
                invalidate();
                return true;
        }
        // Moves are consumed without changing the pressed button; only the up position decides
        // whether a click fires.
        return true;
    }

    private void dispatchClick(int index) {
        if (menuClickListener == null) {
            return;
        }
        // Ring indices follow buttonCenter's clockwise order from the top; NONE matches no case,
        // so it is ignored.
        switch (index) {
            case CENTER:
                menuClickListener.CenterClick();
                break;
            case 0:
                menuClickListener.centerTopClick();
                break;
            case 1:
                menuClickListener.rightTopClick();
                break;
            case 2:
                menuClickListener.rightBottomClick();
                break;
            case 3:
                menuClickListener.leftBottomClick();
                break;
            case 4:
                menuClickListener.leftTopClick();
                break;
        }
    }
}
