/*
 * Formats a Date with a pattern the caller gives to SimpleDateFormat, in the default locale.
 */
package com.talnonia.service.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * 按pattern格式化时间, 如 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getStringFromTime(Date date, String pattern) {
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
