/*
 * Carries a paged result as public fields: a total, a code and the list of ProSuppleRowsBean rows.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class ProSuppleBean extends BaseBean {

    public Integer total;
    public Integer code;
    public List<ProSuppleRowsBean> rows;

    @Override
    public String getObjectName() {
        return null;
    }
}
