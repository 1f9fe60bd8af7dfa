package com.alvivik.jxyhsystem.ui.home.patrol.savebean;

import com.alvivik.baselib.base.BaseBean;

/**
 * State of one disease button. flag is 0 for edit, 1 for add, 2 for repeat add; isChecked is 0 or
 * 1.
 */
public class PatrolDiseaseAddBean extends BaseBean {

    /**
     * 病害按钮 编辑0 或 添加1 或重复添加2
     */
    public int flag;

    /**
     * 病害按钮 是否选中
     * 0：没有选中，1：选中
     */
    public int isChecked = 0;

    public String btName = "";

    @Override
    public String getObjectName() {
        return null;
    }
}
