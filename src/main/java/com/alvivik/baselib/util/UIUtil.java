/*
 * Reads two sizes in pixels from a context's resources: the status bar height, looked up by the
 * platform dimension name, and the screen width from the display metrics.
 */
package com.alvivik.baselib.util;

import android.content.Context;

public class UIUtil {

    /**
     * 状态栏高度（px），系统没有给出时为0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
