/*
 * Read-only construction unit entry with id and name. deptId is a boxed Integer and may be null.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 施工单位
 */
public class SgdwBean extends BaseBean {

    private Integer deptId;
    private String deptName;

    public Integer getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
