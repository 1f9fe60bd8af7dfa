/*
 * Describes one road section entry. It holds department names, tender, road line codes and names,
 * the start and end stake both as text and as Double numbers, mileage and patrol car, all as
 * public fields.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.beans;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class RoadListBean extends BaseBean {

    public Integer id;
    public Integer yhzDeptId;
    public Integer createBy;
    public String createTime;
    public Integer updateBy;
    public String updateTime;
    public String remark;
    public String searchValue;
    public ParamsBean params;
    public String sygsDeptName;
    public String zxDeptName;
    public String yhsDeptName;

    public Double startZhNum;
    public Double endZhNum;
    public String ysmc;
    public String yhzDeptName;
    public Integer userId;
    public String userName;
    public String dwbh;
    public String kxmc;
    public String endZh;
    public String tenderName;
    public String tenderNum;
    public String gydwmc;
    public Integer companyId;
    public String xtbh;
    public String roadLineCode;
    public String roadLineName;
    /**
     * delFlag is a primitive boolean, so it reads false when never set, unlike the Integer and
     * Double fields, which stay null.
     */
    public boolean delFlag;
    public String roadSectionId;
    public String mileage;
    public String road;
    public String roadList;
    public String startZh;
    public String patrolCar;

    @Override
    public String getObjectName() {
        return null;
    }
}
