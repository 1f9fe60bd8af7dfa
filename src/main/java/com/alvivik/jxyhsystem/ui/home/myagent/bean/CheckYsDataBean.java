/*
 * Wraps a page of CheckYsBean records in rows, along with a total count and a code.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class CheckYsDataBean extends BaseBean {


    public Integer total;
    public Integer code;
    public List<CheckYsBean> rows;

    @Override
    public String getObjectName() {
        return null;
    }

}
