/*
 * Wraps one nullable Integer id in a public field; getObjectName returns null.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;

public class PatrolCurrentRecordBean extends BaseBean {
    public Integer id;

    @Override
    public String getObjectName() {
        return null;
    }
}
