/*
 * Wraps a list of TunnelDisBean so the whole set of per-user disease groups can be kept as one
 * object.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.beansave;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDisBean;

import java.util.List;

//病害箱  存储用
public class TunnelDisSaveBean extends BaseBean {


    public List<TunnelDisBean> tunnelDisBeanList;


    @Override
    public String getObjectName() {
        return null;
    }
}
