/*
 * Binds device rows, each with a device selector, a whole-number count field with plus and minus
 * buttons, and a delete button. The delete button is shown only while
 * RepairSolvedActivity.deviceList has more than one entry. Every edit of a count is sent to the
 * registered DeviceListener with the row's adapter position. Taps on the selector and delete
 * button are passed on through the adapter's child-click mechanism.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.repairwork.RepairSolvedActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;

public class RepairDeviceAdapter extends BaseQuickAdapter<ManMachineBean, BaseViewHolder> {

    public DeviceListener deviceListener;

    /**
     * Registers the listener that the count watcher calls. While it is null, count changes go
     * unreported.
     */
    public void getDeviceNum(DeviceListener deviceListener) {
        this.deviceListener = deviceListener;
    }

    public RepairDeviceAdapter() {
        super(R.layout.item_repair_device, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManMachineBean item) {
        EditText tv_num = helper.getView(R.id.tv_num);
        SuperTextView stv_device = helper.getView(R.id.stv_device);
        // An empty name means no device is chosen yet. The selector then shows the placeholder and
        // the count cannot be typed into.
        if (item.name.equals("")) {
            stv_device.setLeftString("请选择");
            tv_num.setEnabled(false);
        } else {
            stv_device.setLeftString(item.name);
            tv_num.setEnabled(true);
        }
        // A missing or empty count is shown as "1".
        if (item.manMachineNum == null || item.manMachineNum.equals("")) {
            tv_num.setText("1");
        } else {
            tv_num.setText(item.manMachineNum + "");
        }
        if (RepairSolvedActivity.deviceList.size() > 1) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plus and minus buttons treat the placeholder text as "no device chosen", so
                // they only change the count after a device is picked.
                if (stv_device.getLeftString().equals("请选择")) {
                    AppUtil.toast(mContext, "请先选择设备");
                } else {
                    int number = parseNum(tv_num.getText().toString());
                    tv_num.setText((number + 1) + "");
                }
            }
        });
        helper.getView(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stv_device.getLeftString().equals("请选择")) {
                    AppUtil.toast(mContext, "请先选择设备");
                } else {
                    int number = parseNum(tv_num.getText().toString());
                    // The count never drops below 1. Because parseNum returns 0 for text that is
                    // not a number, plus turns such text into "1" and minus leaves it unchanged.
                    if (number <= 1) {
                        return;
                    }
                    tv_num.setText((number - 1) + "");
                }
            }
        });
        // Recycled views keep their old watcher. It is removed through the tag before a new one is
        // added, so one field never reports through several stacked watchers.
        Object oldWatcher = tv_num.getTag(R.id.tv_num);
        if (oldWatcher instanceof TextWatcher) {
            tv_num.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reports the full field text after every change, using the holder's position at
                // the moment of the change.
                if (deviceListener != null) {
                    deviceListener.getDeviceNum(helper.getAdapterPosition(), tv_num.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        tv_num.addTextChangedListener(watcher);
        tv_num.setTag(R.id.tv_num, watcher);

        // These taps reach the adapter's item child click listener, not this class.
        helper.addOnClickListener(R.id.stv_device);
        helper.addOnClickListener(R.id.tv_delete);
    }

    /**
     * Returns 0 for empty text or anything Integer.parseInt rejects.
     */
    private static int parseNum(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //设备数量监听
    public interface DeviceListener {
        void getDeviceNum(int position, String num);
    }
}
