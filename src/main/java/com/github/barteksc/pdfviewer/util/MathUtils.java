package com.github.barteksc.pdfviewer.util;

public class MathUtils {

    /**负责向上取整
     *  加上偏移量后再截断，使负数也能正确取整
     */
    public static int ceil(float num) {
        // Casting truncates toward zero, so the offset keeps the value positive. For example,
        // ceil(-1.5f) gives 16383.4999… → 16383 − 16384 = -1. This holds only for inputs above
        // -16384.
        return (int)((double)num + 16384.999999999996D) - 16384;
    }

    /** 向下取整 */
    public static int floor(float num) {
        // Same offset trick: floor(-1.5f) gives 16382.5 → 16382 − 16384 = -2.
        return (int)((double)num + 16384D) - 16384;
    }

    public static float limit(float value, float min, float max) {
        if (value <= min) {
            return min;
        } else if (value >= max) {
            return max;
        }
        return value;
    }

    public static float min(float a, float b) {
        return (a > b) ? b : a;
    }

    public static int min(int a, int b) {
        return (a > b) ? b : a;
    }

    public static int max(int a, int b) {
        return (a < b) ? b : a;
    }
}
