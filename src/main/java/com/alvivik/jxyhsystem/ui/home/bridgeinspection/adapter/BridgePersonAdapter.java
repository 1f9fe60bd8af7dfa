/*
 * Lists patrol persons by user name, with click targets on the name and on a delete label.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.BridgeEntryActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolPersonBean;

public class BridgePersonAdapter extends BaseQuickAdapter<PatrolPersonBean, BaseViewHolder> {
    public BridgePersonAdapter() {
        super(R.layout.layout_add_patrol_person, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolPersonBean item) {
        helper.setText(R.id.tv_content, item.getUserName());

        // The count comes from the static BridgeEntryActivity.patrolPersonBeans, not from this
        // adapter's data. Delete is shown only while that list holds more than one person, so the
        // last person cannot be removed from here.
        if (BridgeEntryActivity.patrolPersonBeans.size() > 1) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_content);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
