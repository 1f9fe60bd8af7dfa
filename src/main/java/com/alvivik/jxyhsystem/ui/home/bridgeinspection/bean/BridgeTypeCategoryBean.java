/*
 * Middle level of a three-level nesting: a category with code and name for one diseasePartId,
 * holding its BridgeTypeBean entries in typeList, while BridgeTypeNameBean lists these categories.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

import java.util.List;

public class BridgeTypeCategoryBean extends BaseBean {

    public Integer id;
    public Integer createBy;
    public String createTime;

    public Integer updateBy;
    public String updateTime;

    public String remark;
    public String searchValue;
    public ParamsBean params;
    public String categoryCode;
    public String categoryName;
    public Integer diseasePartId;
    public List<BridgeTypeBean> typeList;

    @Override
    public String getObjectName() {
        return null;
    }
}
