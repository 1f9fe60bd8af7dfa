package com.alvivik.baselib.constant;

/**
 * EventBus event with a message type: 1008 = socket exception or timeout, 1000 = the user confirmed
 * that the account logged in elsewhere and must log in again.
 */
public class BaseMsgEvent {

    private int msgType;

    public BaseMsgEvent(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}
