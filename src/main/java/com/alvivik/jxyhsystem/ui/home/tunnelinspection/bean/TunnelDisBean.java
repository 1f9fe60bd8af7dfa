/*
 * Groups one user's TunnelDiseaseBean records; userId is a primitive int, so it reads 0 when never
 * set.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class TunnelDisBean extends BaseBean {

    public int userId;
    public List<TunnelDiseaseBean> diseaseList;

    @Override
    public String getObjectName() {
        return null;
    }
}
