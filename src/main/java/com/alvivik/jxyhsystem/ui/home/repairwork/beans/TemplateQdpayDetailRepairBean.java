/*
 * Holds one detail row as public fields: ids that tie it to a department, template, task, spot
 * check and parent row, pricing and base values kept as text, and at the end length, width,
 * height, quantities and display values set for each row.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork.beans;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class TemplateQdpayDetailRepairBean extends BaseBean {


    public Integer id;
    public Integer deptId;
    public Integer spotCheckId;
    public Integer maintainTemplateId;
    public Integer maintainTaskId;
    public Integer maintainTaskMidId;
    public String workContentRequire;
    public String standard;
    public Integer projectSupplementId;
    /**
     * Only some text fields default to ""; qdpayXmh, qdpayBaseSuggestMoney, singleCalculateTotal
     * and the other unset strings start as null, so readers must handle both.
     */
    public String qdpayXmmc = "";
    public String qdpayDw = "";
    public String qdpayXmh;
    public String qdpayBaseNum = "";
    public String qdpayBaseSuggestMoney;
    public String singleCalculateTotal;
    public String singlePrice = "";
    public String type;
    public String yhsDeptId;
    public String yhzDeptId;
    public String diseasePartId;
    public String diseaseCategoryId;
    public String diseaseTypeId;
    public Integer mainId;
    public String roadId;
    public String seqno;
    public Integer parentId;
    public boolean delFlag;
    public Integer userId;
    public Integer createBy;
    public String createTime;
    public Integer updateBy;
    public String updateTime;
    public String remark;
    public ParamsBean params;
    public String searchValue;

    public String totalName = "";
    /**
     * Starts at -1 because an int cannot be null; a reader can test for -1 to see that no item
     * type has been set.
     */
    public int itemType = -1;
    public String length = "";
    public String width = "";
    public String height = "";
    public String quantities = "";
    public String parentXmh;
    /**
     * Always returns null.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
