/*
 * Converts dp values to pixels by scaling with the display density and rounding, and reads an
 * activity's window size in pixels. dpToPx only forwards to dpTopx(Context, int).
 */
package com.alvivik.baselib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtil {

    public static int dpToPx(Context context, int dp) {
        return dpTopx(context, dp);
    }

    public static int dpTopx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Without a Context: the density of the system resources.
     */
    public static int dpTopx(int dp) {
        // Same rounding as above, but the density comes from Resources.getSystem().
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @param isHeight true 屏幕高度，false 屏幕宽度（px）
     */
    public static int getScreenHeightPx(Activity activity, boolean isHeight) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the object created above from the default display; isHeight false
        // returns widthPixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return isHeight ? metrics.heightPixels : metrics.widthPixels;
    }
}
