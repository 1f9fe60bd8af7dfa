/*
 * Binds material rows, each with a material selector, a decimal quantity field, a unit label, plus
 * and minus buttons, and a delete button. Quantities are handled as BigDecimal, so fractional
 * amounts survive the plus and minus steps. Quantity edits go to MaterialListener.getMaterialNum
 * with the row position. A tap on the selector hands the row's selector and unit views to
 * getMaterialContent so the caller can fill them in. The delete button is shown only while
 * RepairSolvedActivity.materialList has more than one entry.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.repairwork.RepairSolvedActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.util.common.MoneyValueFilter;

public class RepairMaterialAdapter extends BaseQuickAdapter<ManMachineBean, BaseViewHolder> {

    /**
     * getMaterialNum receives the raw text on every quantity edit. getMaterialContent receives the
     * views so that a chosen material's name and unit can be written straight into the row.
     */
    public interface MaterialListener {
        // 记录材料数量的改变
        void getMaterialNum(int position,String num);

        void getMaterialContent(int position,SuperTextView stv_material,TextView tv_type);
    }

    public MaterialListener materialListener;

    /**
     * Registers the listener. It must be set before any selector tap, because that tap calls it
     * without a null check.
     */
    public void getMaterialNum(MaterialListener materialListener) {
        this.materialListener = materialListener;
    }

    public RepairMaterialAdapter() {
        super(R.layout.item_repair_material, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManMachineBean item) {
        EditText tv_num = helper.getView(R.id.tv_num);
        // Replaces the field's filters on every bind, so no filter from an earlier bind remains.
        tv_num.setFilters(new InputFilter[]{new MoneyValueFilter()});   //过滤小数点后2位的数字

        TextView tv_type = helper.getView(R.id.tv_type);
        SuperTextView stv_material = helper.getView(R.id.stv_material);
        // An empty name means no material is chosen. The selector shows the placeholder and the
        // quantity field is disabled.
        if (item.name.equals("")) {
            stv_material.setLeftString("请选择");
            tv_num.setEnabled(false);
        } else {
            stv_material.setLeftString(item.name);
            tv_num.setEnabled(true);
        }
        // An empty unit is shown as "kg".
        if (item.unit.equals("")) {
            tv_type.setText("kg");
        } else {
            tv_type.setText(item.unit);
        }
        // Unlike the device rows, a missing quantity stays blank instead of defaulting to "1".
        if (item.manMachineNum == null || item.manMachineNum.equals("")) {
           tv_num.setText("");
        } else {
            tv_num.setText(item.manMachineNum + "");
        }
        if (RepairSolvedActivity.materialList.size() > 1) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stv_material.getLeftString().equals("请选择")) {
                    AppUtil.toast(mContext, "请先选择材料");
                } else {
                    // Text that cannot be parsed counts as zero, so plus on blank text gives "1",
                    // and "2.5" becomes "3.5". toPlainString keeps the result out of exponent
                    // notation.
                    BigDecimal number = parseNum(tv_num.getText().toString());
                    if (number == null) {
                        number = BigDecimal.ZERO;
                    }
                    tv_num.setText(number.add(BigDecimal.ONE).toPlainString());
                }
            }
        });
        helper.getView(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stv_material.getLeftString().equals("请选择")) {
                    AppUtil.toast(mContext, "请先选择材料");
                } else {
                    BigDecimal number = parseNum(tv_num.getText().toString());
                    // Minus only subtracts while the value is above 1. For example, "1.5" becomes
                    // "0.5", and nothing happens after that, or on blank or invalid text.
                    if (number == null || number.compareTo(BigDecimal.ONE) <= 0) {
                        return;
                    }else{
                        tv_num.setText(number.subtract(BigDecimal.ONE).toPlainString());
                    }
                }
            }
        });

        // The watcher stored in the tag is removed first, because a recycled field would otherwise
        // report through every watcher it was ever given.
        Object oldWatcher = tv_num.getTag(R.id.tv_num);
        if (oldWatcher instanceof TextWatcher) {
            tv_num.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (materialListener != null) {
                    materialListener.getMaterialNum(helper.getAdapterPosition(),tv_num.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        tv_num.addTextChangedListener(numWatcher);
        tv_num.setTag(R.id.tv_num, numWatcher);

        // The selector tap goes directly to the listener with this row's views, not through the
        // adapter's child-click mechanism.
        helper.getView(R.id.stv_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                materialListener.getMaterialContent(helper.getAdapterPosition(),stv_material,tv_type);
            }

        });
        // Delete taps reach the adapter's item child click listener.
        helper.addOnClickListener(R.id.tv_delete);
    }

    /**
     * Trims the text first. Returns null for empty or unparseable text, and each caller decides
     * how to treat that.
     */
    private static BigDecimal parseNum(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
