/*
 * Holds one user's profile as public fields: login, contact, department, post and role data, plus
 * a checked flag that starts at "0" for each new instance. Roles, posts and departments appear as
 * both ids and names in String form, beside the single roleId and deptId Integers. getObjectName
 * returns null.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class CheckPersonBean extends BaseBean {

    public String avatar;
    public String phonenumber;
    public String loginName;
    public String roles;
    public String loginIp;
    public String updateTime;
    public Integer updateBy;
    public String createTime;
    public String remark;
    public String postNames;
    public Integer roleId;
    public String searchValue;
    public String userName;
    public ParamsBean params;
    public String loginDate;
    public Integer createBy;
    public String roleIds;
    public String wxNickname;
    public String tripartitUserId;
    public String delFlag;
    public String postIds;
    public Integer deptId;
    public String parentId;
    public String isAdmin;
    public String password;
    public String salt;
    public String deviceToken;
    public String email;
    public String wxOpenid;
    public String deptNames;
    public String posts;
    public String depts;
    public String sex;
    public String status;
    public String wxUnionid;
    /**
     * userId is a boxed Integer and is null until set.
     */
    public Integer userId;

    /**
     * 0:未选中，1：选中
     */
    public String checked = "0";


    @Override
    public String getObjectName() {
        return null;
    }

}
