/*
 * Plain stand-in for the Umeng push service's PushAgent (no push service here): enable, disable and alias
 * calls answer success locally; registration yields no device token and answers onFailure. Callbacks come on
 * the main thread after the call.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

    private static PushAgent instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "无推送服务，未取得设备号");
            }
        });
    }

    public void enable(final IUmengCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void disable(final IUmengCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void addAlias(final String alias, final String type, final UTrack.ICallBack callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(true, "alias " + alias + " (" + type + ") set");
            }
        });
    }

    /**
     * No notifications arrive, so the handler is never called.
     */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
