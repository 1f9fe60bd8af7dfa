/*
 * Holds one page of repair records: total, result code, counts of unrepaired and in-repair items,
 * and the rows.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class RepairBean extends BaseBean {

    public Integer total;
    public Integer code;
    public Integer unRepair;
    public Integer inRepair;
    public List<RepairRowsBean> rows;

    @Override
    public String getObjectName() {
        return null;
    }
}
