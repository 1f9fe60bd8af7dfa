/*
 * Describes one department node through its own id and name, its parent's id and name, an
 * ancestors string, contact details, type and status, all as public fields.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class ProSuppleSgdwBean extends BaseBean {

    public Integer parentId;
    public String deptName;
    public Integer delFlag;
    public Integer deptId;
    public String createTime;
    public ParamsBean params;
    public String ancestors;
    public String searchValue;
    public Integer createBy;
    public Integer updateBy;
    public String updateTime;
    public String status;
    public String remark;
    public String parentName;
    public String leader;
    /**
     * orderNum is a String, so comparing values as text puts "10" before "9".
     */
    public String orderNum;
    public String type;
    public String phone;
    public String typeName;
    public String email;
    public String deptTypeId;

    @Override
    public String getObjectName() {
        return null;
    }
}
