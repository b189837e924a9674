/*
 * Reads display metrics from the context's resources, converts dp to pixels, and computes the side
 * of a square grid cell.
 */
package com.talnonia.service.utils;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度(px), 取不到时为0
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform's status_bar_height dimen by name; a missing id gives 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 网格中正方形单元的边长: 屏宽减去spaceDp(dp)后按columns列平分
     */
    public static int ItemWidth(Context context, int spaceDp, int columns) {
        // Integer division floors the result: a 1080px-wide screen, 20dp spacing at density 3
        // (60px) and 4 columns give 255. columns must not be 0.
        return (getScreenWidth(context) - dip2px(context, spaceDp)) / columns;
    }
}
