/*
 * Binds patrol records into item_patrol rows for the patrol list. Each row gets the section name,
 * start and end timestamps split into date and time, disease count, car, station, people, and a
 * colored status label. It also registers the row and its delete button as child clicks, which the
 * list screen's onItemChildClick handles.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolRowsBean;

/**
 * 日常巡查的adapter
 */

public class PatrolAdapter extends BaseQuickAdapter<PatrolRowsBean, BaseViewHolder> {


    public PatrolAdapter() {
        // Starts with no data; rows arrive later through setNewData.
        super(R.layout.item_patrol, null);
    }

    /**
     * 绑定一条巡查记录，并注册整行和删除按钮的子控件点击
     *
     * @param baseViewHolder viewHolder
     * @param patrolBean     子项bean
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, PatrolRowsBean patrolBean) {

        // A timestamp in the form yyyy-MM-dd HH:mm:ss is split at fixed indexes: characters 0–9
        // are the date, index 10 (the separator) is skipped, and index 11 onward is the time. Any
        // non-empty value needs at least 11 characters.
        baseViewHolder.setText(R.id.tv_road, TextUtils.isEmpty(patrolBean.tenderName) ? "" : patrolBean.tenderName)
                .setText(R.id.tv_start_ymd, TextUtils.isEmpty(patrolBean.startTime) ? "" : patrolBean.startTime.substring(0, 10))
                .setText(R.id.tv_start_hmm, TextUtils.isEmpty(patrolBean.startTime) ? "" : patrolBean.startTime.substring(11, patrolBean.startTime.length()))
                .setText(R.id.tv_disease_num, patrolBean.diseaseNum == null ? "" : "病害数：" + patrolBean.diseaseNum)
                .setText(R.id.tv_car_no, TextUtils.isEmpty(patrolBean.patrolCar) ? "" : patrolBean.patrolCar)
                .setText(R.id.tv_yhz, TextUtils.isEmpty(patrolBean.yhzDeptName) ? "" : patrolBean.yhzDeptName)
                .setText(R.id.tv_end_ymd, TextUtils.isEmpty(patrolBean.endTime) ? "" : patrolBean.endTime.substring(0, 10))
                .setText(R.id.tv_end_hmm, TextUtils.isEmpty(patrolBean.endTime) ? "" : patrolBean.endTime.substring(11, patrolBean.endTime.length()))
                .setText(R.id.tv_people, !TextUtils.isEmpty(patrolBean.usersNames) ? patrolBean.usersNames : "");

        TextView right = baseViewHolder.getView(R.id.tv_status);

        // "0" gives the green in-progress label; every other value, including null, gives the blue
        // (ARGB 0xff00acff) pending-upload label.
        if ("0".equals(patrolBean.status)) {

            right.setText("巡查中");
            right.setTextColor(mContext.getResources().getColor(R.color.color_48C305));

        } else {

            right.setText("待上传");
            right.setTextColor(0xff00acff);

        }

        // rl opens the record and bt_delete asks to delete it, both through the list's child-click
        // listener.
        baseViewHolder.addOnClickListener(R.id.rl)
                .addOnClickListener(R.id.bt_delete);
    }
}
