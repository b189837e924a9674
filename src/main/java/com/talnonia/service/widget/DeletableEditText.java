/*
 * Adds no behaviour of its own: each constructor passes its arguments straight to the matching
 * ClearEditText constructor, so drawing, the delete button and input handling all come from
 * ClearEditText.
 */
package com.talnonia.service.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * EditText with a delete button that empties it; the same field as ClearEditText.
 */
public class DeletableEditText extends ClearEditText {

    public DeletableEditText(Context context) {
        super(context);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
