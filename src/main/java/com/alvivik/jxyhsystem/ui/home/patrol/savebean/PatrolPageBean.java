/*
 * Holds the state of one page of patrol disease entry: which disease button it belongs to, whether
 * the page is selected, its disease data, and separate lists for images to upload, images shown
 * back from the server, and voice files.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.savebean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class PatrolPageBean extends BaseBean {

    /**
     * 被选中的病害按钮 page
     */
    public int flag;

    /**
     * 当前页是否被选中
     * 0:没有被选中    1：被选中
     */
    public int isClick = 0;

    //当前页的所有数据
    public SampleDieaseBean diseaseList = new SampleDieaseBean();

    //当前页的所有图片
    public List<ImageBean> uploadImageList = new ArrayList<>();

    //当前页的所有图片回显
    public List<FileImageBean> fileImageList = new ArrayList<>();

    //当前页的所有语音
    public List<FileImageBean> fileVoiceList = new ArrayList<>();

    /**
     * Returns null, so this bean gives no object name to BaseBean.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
