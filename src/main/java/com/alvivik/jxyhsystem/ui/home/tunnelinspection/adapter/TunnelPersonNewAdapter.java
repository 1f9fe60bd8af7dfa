/*
 * Lists the chosen patrol persons by name. Each row has a delete control that shows only while
 * TunnelEntryActivity.patrolPersonBeans holds more than one person, so a lone remaining person has
 * no delete option. Taps on the name and on the delete control go to the adapter's child-click
 * listener.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolPersonBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.TunnelEntryActivity;

/**
 * 巡查人员适配器
 */
public class TunnelPersonNewAdapter extends BaseQuickAdapter<PatrolPersonBean, BaseViewHolder> {

    public TunnelPersonNewAdapter() {
        super(R.layout.layout_add_patrol_person, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolPersonBean item) {
        helper.setText(R.id.tv_content, item.getUserName());
        if (TunnelEntryActivity.patrolPersonBeans.size() > 1) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_content);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
