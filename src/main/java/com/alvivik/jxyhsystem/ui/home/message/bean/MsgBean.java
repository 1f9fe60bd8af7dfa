/*
 * Response holder for one page of messages: the message rows, the total count and a result code.
 */
package com.alvivik.jxyhsystem.ui.home.message.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class MsgBean extends BaseBean {
    public List<MsgRowsBean> rows;
    public Integer total;
    public Integer code;


    @Override
    public String getObjectName() {
        return null;
    }
}
