/*
 * Lets a ListView sit inside a ScrollView at its full height. It replaces the height spec with a
 * near-unbounded AT_MOST spec, so the list measures every row.
 */
package com.talnonia.service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures all its rows, so inside a ScrollView it shows at full height and never
 * scrolls by itself.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The two top bits of a spec hold the mode, so the largest size an AT_MOST spec can carry
        // is Integer.MAX_VALUE >> 2.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced; the width spec passes through, so rows are still laid
        // out at the width the parent offers.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
