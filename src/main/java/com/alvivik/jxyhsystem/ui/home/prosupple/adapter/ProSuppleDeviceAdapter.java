/*
 * Binds equipment rows (ManMachineBean) into item_repair_device, each row holding a device picker,
 * a count field with plus and minus, and a delete button. Count edits go to the registered
 * DeviceListener as the row position plus the field text, so the owner can store them. Delete
 * visibility and read-only mode come from the static ProRepairFragment.deviceList and
 * ProDiseaseActivity.approvalStatus, which must be set before rows bind. The picker and delete are
 * child clicks handled by the owner.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProDiseaseActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.fragment.ProRepairFragment;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;

public class ProSuppleDeviceAdapter extends BaseQuickAdapter<ManMachineBean,BaseViewHolder> {
    public DeviceListener deviceListener;
    public interface DeviceListener{
        void getDeviceNum(int position,String deviceNum);
    }
    /**
     * This method registers the listener despite its name; while the listener is null, count edits
     * are not reported.
     */
    public void getDeviceNum(DeviceListener deviceListener){
        this.deviceListener = deviceListener;
    }
    public ProSuppleDeviceAdapter() {
        super(R.layout.item_repair_device, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManMachineBean bean) {
        EditText tv_num = helper.getView(R.id.tv_num);
        SuperTextView stv_device = helper.getView(R.id.stv_device);
        // An empty name means no device is chosen yet, so the count field is disabled until a
        // device is picked. name must be non-null.
        if (bean.name.equals("")){
            stv_device.setLeftString("请选择");
            tv_num.setEnabled(false);//设置不可用
        }else {
            stv_device.setLeftString(bean.name);
            tv_num.setEnabled(true);
        }
        if (bean.manMachineNum==null||bean.manMachineNum.equals("")){
            tv_num.setText("");
        }else {
            tv_num.setText(bean.manMachineNum+"");
        }
        // Delete shows only when more than one row exists, so this button cannot take the list
        // below one row.
        if (ProRepairFragment.deviceList.size()>1){
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }
        // Status "1" is read-only: every control is hidden and the keyboard is blocked. A row with
        // no device is hidden entirely, and a row with a device shows its name and its count with
        // the "辆" suffix.
        if (ProDiseaseActivity.approvalStatus.equals("1")){
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
            helper.getView(R.id.tv_minus).setVisibility(View.GONE);
            helper.getView(R.id.iv_minus).setVisibility(View.GONE);
            helper.getView(R.id.tv_plus).setVisibility(View.GONE);
            helper.getView(R.id.iv_plus).setVisibility(View.GONE);
            stv_device.setRightIcon(R.color.transparent);
            stv_device.setVisibility(View.GONE);
            tv_num.setInputType(InputType.TYPE_NULL);//屏蔽键盘
            if (bean.name.equals("")){//没有选择设备的话，输入框和加减都是隐藏的
                stv_device.setVisibility(View.GONE);
                helper.getView(R.id.ll_add).setVisibility(View.GONE);
            }else {//已经选择了设备
                stv_device.setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_add).setVisibility(View.GONE);
                stv_device.setLeftString(bean.name);
                stv_device.setLeftTextColor(mContext.getResources().getColor(R.color.color_666666));
                stv_device.setRightString(bean.manMachineNum+"辆");
                stv_device.setRightTextColor(mContext.getResources().getColor(R.color.color_4A4A4A));
                // Only the last row shows the divider line.
                if (ProRepairFragment.deviceList.size()-1==helper.getAdapterPosition()){
                    helper.getView(R.id.line).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.line).setVisibility(View.GONE);
                }
            }
        }
        /**
         * 点击加按钮
         */
        helper.getView(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the picker's placeholder text set above, not the bean.
                if (stv_device.getLeftString().equals("请选择")){
                    AppUtil.toast(mContext,"请先选择设备");
                }else {
                    // An empty or unparseable count counts as 0, so the first press gives 1.
                    int num;
                    try {
                        num = Integer.parseInt(tv_num.getText().toString());
                    } catch (NumberFormatException e) {
                        num = 0;
                    }
                    tv_num.setText(""+(num+1));
                }
            }
        });
        /**
         * 点击减按钮
         */
        helper.getView(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stv_device.getLeftString().equals("请选择")){
                    AppUtil.toast(mContext,"请先选择设备");
                }else {
                    // Minus does nothing on an unparseable count and never goes below 1: 3 becomes
                    // 2, and 1 stays 1.
                    int num;
                    try {
                        num = Integer.parseInt(tv_num.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (num <= 1) {
                        return;
                    }
                    tv_num.setText("" + (num - 1));
                }
            }
        });
        // The watcher is kept in the field's tag. Removing the previous one leaves exactly one
        // watcher per recycled field, so each edit is reported once.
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
               // This fires on every change, including plus and minus presses, because those go
               // through setText. The whole field text is sent with the position read at change
               // time.
               if (deviceListener!=null){
                   deviceListener.getDeviceNum(helper.getAdapterPosition(),tv_num.getText().toString());
               }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        tv_num.addTextChangedListener(watcher);
        tv_num.setTag(R.id.tv_num, watcher);

        helper.addOnClickListener(R.id.stv_device);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
