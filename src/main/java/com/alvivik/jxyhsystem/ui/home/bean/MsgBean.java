package com.alvivik.jxyhsystem.ui.home.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * EventBus message between the home screen and its fragments: msgId is an R.id value naming the
 * message (get_home_location, update_home_map, send_open_right), data its payload.
 */
public class MsgBean extends BaseBean {

    private int msgId;
    private Object data;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
