/*
 * Plain stand-in for the Umeng push service's UmengNotificationClickHandler: the app overrides
 * dealWithCustomAction; with no push service no notification ever calls it.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
