/*
 * Appends an inline drawable after a TextView's text by placing an ImageSpan on a trailing space,
 * and converts dp to pixels through ScreenUtils.
 */
package com.talnonia.service.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * 文字末尾接一个图标; 图标没有固有尺寸时取与文字同高(8dp起)
     */
    public static void addDrawableInEnd(TextView textView, Activity activity, Drawable drawable, String text) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            // A drawable with no intrinsic size gets a square side equal to the larger of the text
            // size and 8dp: 42px text at density 3, where 8dp is 24px, gives 42.
            width = height = Math.max((int) textView.getTextSize(), getPixelsFromDp(activity, 8));
        }
        // ImageSpan draws the drawable at its bounds, so the bounds must be set before the span is
        // built.
        drawable.setBounds(0, 0, width, height);
        // The added space is the character the image replaces, and the span covers only that
        // character.
        SpannableString spannable = new SpannableString(text + " ");
        spannable.setSpan(new ImageSpan(drawable), text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    public static int getPixelsFromDp(Context context, int dp) {
        return ScreenUtils.dip2px(context, dp);
    }
}
