/*
 * Plain stand-in for the Umeng Meizu push channel's MeizuPushReceiver (no push service here): receives
 * nothing it acts on.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
