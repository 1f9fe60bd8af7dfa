package com.alvivik.jxyhsystem.ui.home.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 首页模块菜单。perms names the module; msgCount is the badge ("0" hides it); menuId is set on
 * the client to the icon's drawable id.
 */
public class HomeAppBean extends BaseBean {

    private String menuName;
    private String perms;
    private String url;
    private String parentId;
    private String msgCount = "0";
    private int menuId;
    /**
     * Set on the client from HomeModuleHelper while binding; not part of the reply.
     */
    private transient ModuleInfoRelationshipBean moduleInfoRelationshipBean;

    public String getMenuName() {
        return menuName;
    }

    public String getPerms() {
        return perms;
    }

    public String getUrl() {
        return url;
    }

    public String getParentId() {
        return parentId;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public ModuleInfoRelationshipBean getModuleInfoRelationshipBean() {
        return moduleInfoRelationshipBean;
    }

    public void setModuleInfoRelationshipBean(ModuleInfoRelationshipBean moduleInfoRelationshipBean) {
        this.moduleInfoRelationshipBean = moduleInfoRelationshipBean;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
