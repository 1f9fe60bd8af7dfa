/*
 * Wraps a list of TunnelBean so several tunnel list results, each with its own userId, can be kept
 * as one object.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.beansave;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelBean;

import java.util.List;

//隧道箱 存储用
public class TunnelSaveBean extends BaseBean {


    public List<TunnelBean> tunnelBeanList;


    @Override
    public String getObjectName() {
        return null;
    }
}
