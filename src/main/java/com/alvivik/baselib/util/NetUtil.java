package com.alvivik.baselib.util;

import android.content.Context;

/**
 * Network check without a Context argument, through the application context that the
 * application gives once at start (setContext).
 */
public class NetUtil {

    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Without an application context the state cannot be read, so the request is let through and
     * a failure then comes back as a network error.
     */
    public static boolean isNetworkAvailable() {
        if (appContext == null) {
            return true;
        }
        return AppUtil.isNetworkConnected(appContext);
    }
}
