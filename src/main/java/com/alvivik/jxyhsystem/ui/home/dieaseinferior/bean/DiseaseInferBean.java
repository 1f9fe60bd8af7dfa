/*
 * Wraps a result made of a numeric code, a list of DiseaseInferRowsBean rows and a total, all
 * public and null until assigned.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class DiseaseInferBean extends BaseBean {
    public Integer code;
    public List<DiseaseInferRowsBean> rows;
    public Integer total;
    @Override
    public String getObjectName() {
        return null;
    }
}
