/*
 * Holds a bridge list: BridgeRowsBean entries in rows, plus boxed total and code that stay null
 * when unset.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class BridgeBean extends BaseBean {

    public int userId;
    public Integer total;
    public Integer code;
    public List<BridgeRowsBean> rows;

    @Override
    public String getObjectName() {
        return null;
    }
}
