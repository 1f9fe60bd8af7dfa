package com.alvivik.baselib.net;

import android.os.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the request logic classes. Each result is posted on EventBus as an android.os.Message
 * (what = task code or error code, obj = the result), which the screens receive in
 * onEventMainThread. After unregist() nothing more is posted.
 */
public abstract class EventLogic {

    /**
     * The screen that made this logic.
     */
    protected Object loadDataInterface;
    private volatile boolean isUnregisted;

    public EventLogic(Object loadDataInterface) {
        this.loadDataInterface = loadDataInterface;
    }

    protected void onResult(int what, Object obj) {
        if (isUnregisted) {
            return;
        }
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        EventBus.getDefault().post(message);
    }

    /**
     * Called by LogicHelper when the screen is destroyed; results that arrive later are dropped.
     */
    public void unregist() {
        isUnregisted = true;
        loadDataInterface = null;
    }
}
