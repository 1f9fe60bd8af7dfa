/*
 * Holds one cell of a picture grid: an image URL, a flag choosing between showing that image
 * (false) and showing the add-picture slot (true), and a local video path.
 */
package com.alvivik.jxyhsystem.ui.view.form;

import com.alvivik.baselib.base.BaseBean;

public class ImageBean extends BaseBean {
    /**
     * 图片地址
     */
    private String imgUrl;
    /**
     * true 显示添加图片; false 显示图片
     */
    private boolean isShowPic;

    /**
     * 视频本地地址
     */
    private String localVideoUrl;

    public ImageBean(){}

    /**
     * Leaves localVideoUrl null; only the URL and the slot flag are set.
     */
    public ImageBean(String imgUrl, boolean isShowPic) {
        this.imgUrl = imgUrl;
        this.isShowPic = isShowPic;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isShowPic() {
        return isShowPic;
    }

    public void setShowPic(boolean showPic) {
        isShowPic = showPic;
    }

    public String getLocalVideoUrl() {
        return localVideoUrl;
    }

    public void setLocalVideoUrl(String localVideoUrl) {
        this.localVideoUrl = localVideoUrl;
    }

    /**
     * Returns null, so this bean supplies no object name.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
