/*
 * Pairs a flag with one TunnelDiseaseMidBean; despite its name, diseaseList holds a single item.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.pagebean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDiseaseMidBean;

public class TunnelPageBean extends BaseBean {

    public int flag;
    public TunnelDiseaseMidBean diseaseList;

    public TunnelPageBean() {
        // Created eagerly, so callers can set its fields without a null check.
        diseaseList = new TunnelDiseaseMidBean();
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
