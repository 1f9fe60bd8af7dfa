/*
 * Holds a total, a code and a list of CheckRowsBean rows; all three stay null until assigned.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class CheckBean extends BaseBean {

    public Integer total;
    public Integer code;
    public List<CheckRowsBean> rows;


    @Override
    public String getObjectName() {
        return null;
    }


}
