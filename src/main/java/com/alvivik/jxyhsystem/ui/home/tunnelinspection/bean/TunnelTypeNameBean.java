/*
 * Top level of the disease type tree: one disease part with its name, whose categoryList holds
 * TunnelTypeCategoryBean entries, each with its own typeList.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

import java.util.List;

public class TunnelTypeNameBean extends BaseBean {

    public String type;
    public Integer createBy;
    public String updateTime;
    public Integer updateBy;
    public String createTime;
    public Integer id;
    public String remark;
    public ParamsBean params;
    public String searchValue;
    public String diseasePartName;
    /**
     * Null until assigned, because no empty list is created here.
     */
    public List<TunnelTypeCategoryBean> categoryList;

    @Override
    public String getObjectName() {
        return null;
    }
}
