/*
 * Holds one entry with tender identifiers, department ids, start and end values, parent links, a
 * user id and a nested list of DiseaseListBean entries, plus three view flags. Every method only
 * reads or writes its own field, so the setters can be called in any order. Each field keeps its
 * default until it is set.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class DiseaseBean extends BaseBean {
    /**
     * Kept as a string that starts at "0". It is separate from both isExpands and the boolean
     * isExpand.
     */
    private String selectAllType="0";


    /**
     * A string flag distinct from the boolean isExpand below; setting one never changes the other.
     */
    private String isExpands="0";

    public String getIsExpands() {
        return isExpands;
    }

    public void setIsExpands(String isExpands) {
        this.isExpands = isExpands;
    }

    public String getSelectAllType() {
        return selectAllType;
    }

    public void setSelectAllType(String selectAllType) {
        this.selectAllType = selectAllType;
    }

    /**
     * Public and also exposed through its getter and setter, so callers can read or replace it
     * either way; it stays null until assigned.
     */
    public List<DiseaseListBean> diseaseList;
    /**
     * Stored boxed, but getId returns int, so calling getId before setId unboxes null and throws
     * NullPointerException; companyId and the three department ids behave the same way.
     */
    private Integer id;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    private String group;
    private String tenderNum;
    private String tenderName;
    private Integer companyId;
    private Integer zxDeptId;
    private Integer yhsDeptId;
    private Integer yhzDeptId;
    private String startZh;
    private String endZh;
    private String parentId;
    private String parentIds;
    private String userId;
    /**
     * Read through isExpand and written through setExpand; it defaults to false.
     */
    private boolean isExpand;

    public List<DiseaseListBean> getDiseaseList() {
        return diseaseList;
    }

    public void setDiseaseList(List<DiseaseListBean> diseaseList) {
        this.diseaseList = diseaseList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTenderNum() {
        return tenderNum;
    }

    public void setTenderNum(String tenderNum) {
        this.tenderNum = tenderNum;
    }

    public String getTenderName() {
        return tenderName;
    }

    public void setTenderName(String tenderName) {
        this.tenderName = tenderName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getZxDeptId() {
        return zxDeptId;
    }

    public void setZxDeptId(int zxDeptId) {
        this.zxDeptId = zxDeptId;
    }

    public int getYhsDeptId() {
        return yhsDeptId;
    }

    public void setYhsDeptId(int yhsDeptId) {
        this.yhsDeptId = yhsDeptId;
    }

    public int getYhzDeptId() {
        return yhzDeptId;
    }

    public void setYhzDeptId(int yhzDeptId) {
        this.yhzDeptId = yhzDeptId;
    }

    public String getStartZh() {
        return startZh;
    }

    public void setStartZh(String startZh) {
        this.startZh = startZh;
    }

    public String getEndZh() {
        return endZh;
    }

    public void setEndZh(String endZh) {
        this.endZh = endZh;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentIds() {
        return parentIds;
    }

    public void setParentIds(String parentIds) {
        this.parentIds = parentIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Returns null, so no object name is supplied for this type.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
