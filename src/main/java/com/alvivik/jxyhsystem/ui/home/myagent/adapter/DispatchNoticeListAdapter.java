/*
 * Fills each dispatch summary row from a MyAgentBean with the dispatching department names, the
 * dispatch time, the disease count and the user name, showing an empty string for any null field.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.myagent.bean.MyAgentBean;

public class DispatchNoticeListAdapter extends BaseQuickAdapter<MyAgentBean, BaseViewHolder> {

    public DispatchNoticeListAdapter() {
        super(R.layout.layout_dispatch_list_item,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAgentBean item) {

        // Only the count carries a label prefix, so a null count shows nothing rather than a bare
        // label.
        helper.setText(R.id.text_distribute_name,item.getDistributeYhzDeptNames() == null ? "" : item.getDistributeYhzDeptNames() )
                .setText(R.id.text_receive_time, item.getDistributeTime() == null ? "" : item.getDistributeTime())
                .setText(R.id.text_diease_num, item.getDiseaseNum() == null ? "" : "派发病害数：" + item.getDiseaseNum())
                .setText(R.id.text_receive_user,item.getDistributeUserName() == null ? "":item.getDistributeUserName());

    }

}
