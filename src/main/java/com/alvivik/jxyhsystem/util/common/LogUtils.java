/*
 * Routes debug and error messages to Android's log through a single level filter; the one-argument
 * d logs under the app's shared Constants.TAG.
 */
package com.alvivik.jxyhsystem.util.common;

import android.util.Log;

import com.alvivik.jxyhsystem.constants.Constants;

/**
 * 日志，按 Constants.DEBUGLEVEL 过滤：0 不打印，1 全部打印，2..7 打印优先级不高于该值的日志
 * （Log.VERBOSE = 2 … Log.ASSERT = 7）
 */
public class LogUtils {

    public static void d(String msg) {
        d(Constants.TAG, msg);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int priority, String tag, String msg) {
        if (Constants.DEBUGLEVEL == 0) {
            return;
        }
        // Level 1 passes everything, and any other non-zero level passes only priorities at or
        // below it: with level 3 (Log.DEBUG) d prints, but e (Log.ERROR = 6) is dropped.
        if (Constants.DEBUGLEVEL == 1 || priority <= Constants.DEBUGLEVEL) {
            Log.println(priority, tag, msg == null ? "null" : msg);
        }
    }
}
