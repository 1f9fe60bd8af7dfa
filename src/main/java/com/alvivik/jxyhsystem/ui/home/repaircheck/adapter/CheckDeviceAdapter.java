/*
 * Lists machinery entries in item_check_machine rows, showing each name and its count with the
 * unit appended directly, so count "2" and unit "t" read "2t". A null name, count or unit becomes
 * empty text.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;

/**
 * description: 机械设备
 */
public class CheckDeviceAdapter extends BaseQuickAdapter<ManMachineBean, BaseViewHolder> {
    public CheckDeviceAdapter() {
        super(R.layout.item_check_machine, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManMachineBean item) {
        helper.setText(R.id.tv_name, (item.name == null ? "" : item.name));
        helper.setText(R.id.tv_num_unit, (item.manMachineNum == null ? "" : item.manMachineNum) + (item.unit == null ? "" : item.unit));
    }
}
