/*
 * Checks whether the app may post notifications and opens the system screen where the user can
 * change that for this app.
 */
package com.alvivik.jxyhsystem.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationUtil {

    /**
     * 通知权限是否打开
     */
    public static boolean isNotifyEnabled(Context context) {
        // NotificationManagerCompat gives the answer on every API level, including those before
        // the per-app notification switch.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void JumperNotificationPersiSetting(Activity activity) {
        Intent intent;
        // From Android O on, there is a notification settings page for each app, addressed by the
        // package extra; older versions open the app details page through a package: Uri instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // A new Activity is started from the passed activity, so the user returns to it with the
        // back key.
        activity.startActivity(intent);
    }
}
