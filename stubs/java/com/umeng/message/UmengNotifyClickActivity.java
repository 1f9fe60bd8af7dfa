/*
 * Plain stand-in for the Umeng push service's UmengNotifyClickActivity: the screen a push notification
 * opens. With no push service here, the intent that started it is handed to onMessage once it is created.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onMessage(getIntent());
                }
            }
        });
    }

    public void onMessage(Intent intent) {
    }
}
