/*
 * Read-only disease part with id and name. id is a boxed Integer and is null when absent.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 病害部位
 */
public class DiseasePosBean extends BaseBean {

    private Integer id;
    private String diseasePartName;

    public Integer getId() {
        return id;
    }

    public String getDiseasePartName() {
        return diseasePartName;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
