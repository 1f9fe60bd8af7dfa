/*
 * Binds metering rows, each with a product, a unit price and a set of OptionLayout inputs. Which
 * inputs are shown, and whether the quantity field can be edited, depends on the row's itemType.
 * Edits are sent to MeterListener.getMeteringInfo together with the current text of every input,
 * and a product tap goes to getPrice. Reports depend on the shared
 * Constants.REPAIR_EDITTEXT_LISTENER value: they are sent only while it equals "0", and this
 * adapter sets it to "0" when it binds the row at the last index of
 * RepairSolvedActivity.meteringList. The delete button is shown only while that list has more than
 * one entry.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProSafeActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.RepairSolvedActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;

public class RepairMeteringAdapter extends BaseQuickAdapter<TemplateQdpayDetailRepairBean, BaseViewHolder> {

    private MeterListener meterListener;

    /**
     * getMeteringInfo receives the length, width, height and quantity texts, the quantity view and
     * the row type, so the caller can compute a result and write it back. getPrice receives the
     * product view and the quantity view and text.
     */
    public interface MeterListener {
        //表格变化的时候通知外层界面计算价格
        void getMeteringInfo(int position, String length, String width, String height, String num, OptionLayout opNum, int type);

        //表格item点击的时候更改产品的名称和价格
        void getPrice(int position, SuperTextView stvProduct, OptionLayout opNum, String num);
    }

    /**
     * Registers the listener. The text watchers call it without a null check, so it must be set
     * before any edit is reported.
     */
    public void getProduct(MeterListener meterListener) {
        this.meterListener = meterListener;
    }

    public RepairMeteringAdapter() {
        super(R.layout.item_repair_metering, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateQdpayDetailRepairBean item) {
        SuperTextView stvProduct = helper.getView(R.id.stv_product);
        TextView price = helper.getView(R.id.stv_price);
        OptionLayout op_length = helper.getView(R.id.op_length);    //长度
        OptionLayout op_width = helper.getView(R.id.op_width);      //宽度
        OptionLayout op_height = helper.getView(R.id.op_height);    //厚度
        OptionLayout op_num = helper.getView(R.id.op_engine_num);
        helper.getView(R.id.tv_add).setVisibility(View.GONE);
        if (item.totalName == null || item.totalName.equals("")) {
            stvProduct.setRightString("");
        } else {
            stvProduct.setRightString(item.totalName);
        }
        // A missing or empty price is shown as "0".
        if (item.singlePrice == null || item.singlePrice.equals("")) {
            price.setText("0");
        } else {
            price.setText(item.singlePrice);
        }
        if (RepairSolvedActivity.meteringList.size() > 1) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }
        // itemType picks the inputs. For -1 and 0 the user types the quantity. For 1, 2 and 3 the
        // user enters length, then width, then height, and the quantity field is read-only.
        final int type = item.itemType;
        helper.addOnClickListener(R.id.stv_product);
        helper.addOnClickListener(R.id.tv_delete);
        // This tap is null-checked, unlike the text watchers below.
        stvProduct.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                if (meterListener != null) {
                    meterListener.getPrice(helper.getAdapterPosition(), stvProduct, op_num, op_num.getEditText());
                }

            }
        });
        //根据类型初始化输入框
        op_length.setVisibility(View.GONE);
        // All four inputs are hidden first, so a recycled view does not keep fields from another
        // row type. A type outside -1 to 3 ends up showing none of them.
        op_width.setVisibility(View.GONE);
        op_height.setVisibility(View.GONE);
        op_num.setVisibility(View.GONE);
        switch (type) {
            case 0:     //数量
                op_num.setVisibility(View.VISIBLE);
                // The shared ProSafeActivity.approvalStatus value "1" makes the quantity
                // read-only, and any other value makes it editable.
                if (ProSafeActivity.approvalStatus.equals("1")) {
                    op_num.setEditTextUnable();
                } else {
                    op_num.setEditTextAble();
                }
                // The title includes the unit, so qdpayDw "m" gives "数量（m）".
                op_num.setTitleText("数量" + "（" + item.qdpayDw + "）");
                op_num.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);
                break;
            case -1:   //无计量单位数量
                op_num.setVisibility(View.VISIBLE);
                if (ProSafeActivity.approvalStatus.equals("1")) {
                    op_num.setEditTextUnable();
                } else {
                    op_num.setEditTextAble();
                }
                op_num.setTitleText("数量");
                op_num.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);
                break;
            // The quantity field shows qdpayBaseNum as stored, is read-only and hides its arrow.
            case 1:     //长度
                op_length.setVisibility(View.VISIBLE);
                op_num.setVisibility(View.VISIBLE);
                op_length.setEditText(TextUtils.isEmpty(item.length) ? "" : item.length);
                op_num.setEditTextUnable();
                op_num.setHideRightArrow(true);
                op_num.setTitleText("工程量（" + item.qdpayDw + "）");
                op_num.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);    //初始化的时候直接赋值进入界面
                break;
            case 2:     //长度*宽度
                op_length.setVisibility(View.VISIBLE);
                op_width.setVisibility(View.VISIBLE);
                op_num.setVisibility(View.VISIBLE);
                op_length.setEditText(TextUtils.isEmpty(item.length) ? "" : item.length);
                op_width.setEditText(TextUtils.isEmpty(item.width) ? "" : item.width);
                op_num.setEditTextUnable();
                op_num.setHideRightArrow(true);
                op_num.setTitleText("工程量（" + item.qdpayDw + "）");
                op_num.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);    //初始化的时候直接赋值进入界面
                break;
            case 3:     //长度*宽度*厚度
                op_length.setVisibility(View.VISIBLE);
                op_width.setVisibility(View.VISIBLE);
                op_height.setVisibility(View.VISIBLE);
                op_num.setVisibility(View.VISIBLE);
                op_length.setEditText(TextUtils.isEmpty(item.length) ? "" : item.length);
                op_width.setEditText(TextUtils.isEmpty(item.width) ? "" : item.width);
                op_height.setEditText(TextUtils.isEmpty(item.height) ? "" : item.height);
                op_num.setEditTextUnable();
                op_num.setHideRightArrow(true);
                op_num.setTitleText("工程量（" + item.qdpayDw + "）");
                op_num.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);    //初始化的时候直接赋值进入界面
                break;
        }
        // The clear icon empties the field, which also runs that field's text watcher.
        op_length.setOnIvClickListener(new OptionLayout.OnIvClickListener() {
            @Override
            public void onClick(View v) {
                op_length.setEditText("");
            }
        });
        op_width.setOnIvClickListener(new OptionLayout.OnIvClickListener() {
            @Override
            public void onClick(View v) {
                op_width.setEditText("");
            }
        });
        op_height.setOnIvClickListener(new OptionLayout.OnIvClickListener() {
            @Override
            public void onClick(View v) {
                op_height.setEditText("");
            }
        });
        op_num.setOnIvClickListener(new OptionLayout.OnIvClickListener() {
            @Override
            public void onClick(View v) {
                op_num.setEditText("");
            }
        });
        op_length.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String str) {
                //若长度的输入框没有内容，显示下箭头隐藏x
                if(str.equals("")){
                    op_length.setHideRightArrow(true);
                }else{
                    op_length.setHideRightArrow(false);
                }
                // Sends the new length together with the current width, height and quantity texts.
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")) {
                    meterListener.getMeteringInfo(helper.getAdapterPosition(), str, op_width.getEditText(), op_height.getEditText(), op_num.getEditText(), op_num, item.itemType);
                }
            }
        });
        op_width.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String str) {
                //若宽度的输入框没有内容，显示下箭头隐藏x
                if(str.equals("")){
                    op_width.setHideRightArrow(true);
                }else{
                    op_width.setHideRightArrow(false);
                }
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")) {
                    meterListener.getMeteringInfo(helper.getAdapterPosition(), op_length.getEditText(), str, op_height.getEditText(), op_num.getEditText(), op_num, item.itemType);
                }
            }
        });
        op_height.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String str) {
                //若厚度的输入框没有内容，显示下箭头隐藏x
                if(str.equals("")){
                    op_height.setHideRightArrow(true);
                }else{
                    op_height.setHideRightArrow(false);
                }
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")) {
                    meterListener.getMeteringInfo(helper.getAdapterPosition(), op_length.getEditText(), op_width.getEditText(), str, op_num.getEditText(), op_num, item.itemType);
                }
            }
        });
        op_num.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String str) {
                // The arrow is toggled and a report sent only for types -1 and 0. Text written
                // into the read-only quantity field of types 1 to 3 therefore does not set off
                // another report.
                if (item.itemType == -1 || item.itemType == 0) {
                    //若数量的输入框没有内容，显示下箭头隐藏x
                    if(str.equals("")){
                        op_num.setHideRightArrow(true);
                    }else{
                        op_num.setHideRightArrow(false);
                    }
                }
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")) {
                    if (item.itemType == -1 || item.itemType == 0) {
                        meterListener.getMeteringInfo(helper.getAdapterPosition(), op_length.getEditText(), op_width.getEditText(), op_height.getEditText(), str, op_num, item.itemType);
                    }
                }
            }
        });
        // For example, with three rows the flag becomes "0" while the row at index 2 is bound.
        if (helper.getAdapterPosition() == RepairSolvedActivity.meteringList.size() - 1) {
            Constants.REPAIR_EDITTEXT_LISTENER = "0";
        }
    }
}
