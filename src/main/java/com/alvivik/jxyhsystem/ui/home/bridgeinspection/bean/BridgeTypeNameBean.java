/*
 * Top of a three-level nesting: a part with its diseasePartName and type, holding
 * BridgeTypeCategoryBean entries in categoryList, each of which holds BridgeTypeBean entries in
 * typeList.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

import java.util.List;

public class BridgeTypeNameBean extends BaseBean {

    public Integer id;
    public Integer createBy;
    public String createTime;
    public Integer updateBy;
    public String updateTime;
    public String remark;
    public String searchValue;
    public ParamsBean params;
    public String type;
    public String diseasePartName;
    public List<BridgeTypeCategoryBean> categoryList;

    @Override
    public String getObjectName() {
        return null;
    }
}
