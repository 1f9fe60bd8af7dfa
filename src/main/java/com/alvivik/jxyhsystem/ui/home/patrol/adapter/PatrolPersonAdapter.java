/*
 * Lists the chosen patrol people by name. The delete control appears only while the static
 * PatrolEntryNewActivity.patrolPersonBeans has more than one entry, so at least one person stays.
 * The name and the delete control both report child clicks.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolEntryNewActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolPersonBean;

/**
 * 巡查人员列表
 */
public class PatrolPersonAdapter extends BaseQuickAdapter<PatrolPersonBean, BaseViewHolder> {

    public PatrolPersonAdapter() {
        super(R.layout.layout_add_patrol_person, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PatrolPersonBean patrolPersonBean) {

        baseViewHolder.setText(R.id.tv_content, patrolPersonBean.getUserName());

        if (PatrolEntryNewActivity.patrolPersonBeans.size() > 1) {
            baseViewHolder.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.tv_delete).setVisibility(View.GONE);
        }

        baseViewHolder.addOnClickListener(R.id.tv_content);
        baseViewHolder.addOnClickListener(R.id.tv_delete);
    }
}
