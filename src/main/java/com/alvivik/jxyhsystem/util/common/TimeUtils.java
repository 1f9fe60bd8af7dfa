/*
 * Formats a date as text for a date-time or a date alone, in the device's default time zone.
 */
package com.alvivik.jxyhsystem.util.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime(Date date) {
        // A new formatter is built on each call; SimpleDateFormat holds mutable state, so a shared
        // one could corrupt results when threads call it at once.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * @return yyyy-MM-dd
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
