/*
 * Disease category with id and name. id is public and boxed, so it can be read or changed directly
 * and may be null.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 病害类型
 */
public class DiseaseTypeBean extends BaseBean {

    public Integer id;
    private String categoryName;

    public Integer getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
