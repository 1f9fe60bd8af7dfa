/*
 * Lists collection persons by user name and marks the name and delete views as child-click
 * targets, so clicks on them reach the adapter's child-click listener.
 */
package com.alvivik.jxyhsystem.ui.home.emergency.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.emergency.EmergencyActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolPersonBean;

/**
 * 巡查  采集人员
 */
public class EmergencyPersonAdapter extends BaseQuickAdapter<PatrolPersonBean, BaseViewHolder> {

    public EmergencyPersonAdapter() {
        super(R.layout.layout_add_patrol_person, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolPersonBean item) {
        helper.setText(R.id.tv_content,item.getUserName());
        // Delete shows only when the static EmergencyActivity.patrolPersonBeans holds more than
        // one person; this adapter's own data is not checked, so that list must match what is
        // shown.
        if(EmergencyActivity.patrolPersonBeans.size()>1){
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_content);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
