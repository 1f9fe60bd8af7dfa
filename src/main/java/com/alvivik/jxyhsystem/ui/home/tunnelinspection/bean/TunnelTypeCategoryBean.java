/*
 * Middle level of the disease type tree: a category with a code and name under a disease part,
 * holding its TunnelTypeBean entries in typeList.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

import java.util.List;

public class TunnelTypeCategoryBean extends BaseBean {

    public Integer createBy;
    public String updateTime;
    public Integer updateBy;
    public String createTime;
    public String categoryCode;
    public Integer id;
    public String remark;
    public Integer diseasePartId;
    public ParamsBean params;
    public String searchValue;
    public String categoryName;
    /**
     * Not initialised, so it is null until assigned.
     */
    public List<TunnelTypeBean> typeList;

    @Override
    public String getObjectName() {
        return null;
    }
}
