/*
 * Holds one menu entry of the nearby page. All three fields have setters, so entries can be built
 * in code and their selection toggled.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 附近页的菜单项：文字、类型（选图标用，0 巡查 1 桥梁 2 隧道 3 维修）和是否选中
 */
public class NearByBean extends BaseBean {

    private String word;
    private int type;
    private boolean selected;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only this entry's flag changes; clearing the other entries when one is picked is up to the
     * caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
