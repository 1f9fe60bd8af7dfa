/*
 * Carries a code, a total and a list of PatrolRowsBean rows as public nullable fields;
 * getObjectName returns null.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class PatrolBean extends BaseBean {
    public Integer code;
    public Integer total;
    public List<PatrolRowsBean> rows;

    @Override
    public String getObjectName() {
        return null;
    }
}
