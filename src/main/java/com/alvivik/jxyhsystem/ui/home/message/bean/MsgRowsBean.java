/*
 * One message record as returned by the server. MsgAdapter reads status, type, createTime and
 * content from it to draw a list row.
 */
package com.alvivik.jxyhsystem.ui.home.message.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class MsgRowsBean extends BaseBean {
    public Integer id;
    public Integer userId;
    /**
     * Codes "1" to "9" pick the title and icon in MsgAdapter.
     */
    public String type;
    public String url;
    public String createTime;
    public String updateTime;
    public String status;// MSG_STATUS（0:未读  1:已读）
    public String remark;
    public String searchValue;
    public String pageNum;
    public String pageSize;
    public Integer createBy;
    public Integer updateBy;
    public ParamsBean params;
    public String content;
    public Integer massageNum;


    @Override
    public String getObjectName() {
        return null;
    }
}
