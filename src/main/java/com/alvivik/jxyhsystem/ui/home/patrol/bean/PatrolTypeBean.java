/*
 * Holds one patrol type as public fields that are read and written directly, with no accessors or
 * checks; getObjectName returns null for every instance.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class PatrolTypeBean extends BaseBean {

    public Integer id;
    public String name;
    public String type;
    public ParamsBean params;

    public Integer createBy;
    public String createTime;
    public Integer updateBy;
    public String updateTime;
    public String remark;
    public String searchValue;

    @Override
    public String getObjectName() {
        return null;
    }
}
