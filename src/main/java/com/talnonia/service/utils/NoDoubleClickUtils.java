/*
 * Rejects a click within one second of the last accepted one, using one app-wide timestamp;
 * rejected clicks do not move that timestamp.
 */
package com.talnonia.service.utils;

public class NoDoubleClickUtils {

    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: accepted at 0 ms, a call at 600 returns true, and one at 1200 returns false and
        // becomes the new stamp.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
