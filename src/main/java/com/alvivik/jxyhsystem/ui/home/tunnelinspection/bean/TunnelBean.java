/*
 * Wraps a tunnel list: rows holds the TunnelRowsBean entries, while total and code are boxed and
 * stay null when unset.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class TunnelBean extends BaseBean {

    public Integer total;
    public Integer code;
    public int userId;
    public List<TunnelRowsBean> rows;

    @Override
    public String getObjectName() {
        return null;
    }
}
