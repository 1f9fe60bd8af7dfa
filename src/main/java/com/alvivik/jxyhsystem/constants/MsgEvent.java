/*
 * Carries one message between parts of the app: an int code from MsgType, an optional string value
 * and an optional Bundle of extras. Which of these are set depends on the constructor used.
 */
package com.alvivik.jxyhsystem.constants;

import android.os.Bundle;

/**
 * @describe 消息事件
 */
public class MsgEvent implements MsgType {

    private int msgType;

    public int getMsgType() {
        return msgType;
    }

    private String msgValue;

    public MsgEvent(int msgType) {
        this.msgType = msgType;
        bundle = new Bundle();
    }

    public String getMsgValue() {
        return this.msgValue;
    }

    /**
     * Leaves msgType at 0 and bundle null, so only getMsgValue carries data.
     */
    public MsgEvent(String msgValue) {

        this.msgValue = msgValue;
    }

    private Bundle bundle;

    public Bundle getBundle() {
        return this.bundle;
    }

    public MsgEvent(int msgType, Bundle bundle) {
        this.msgType = msgType;
        this.bundle = bundle;
    }

    public MsgEvent(int msgType, String msgValue) {
        this.msgType = msgType;
        this.msgValue = msgValue;
    }

    /**
     * Adds to the existing bundle and returns this for chaining. The bundle exists only after the
     * (int) constructor or a non-null Bundle passed to the (int, Bundle) constructor.
     */
    public MsgEvent put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public MsgEvent put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }
}
