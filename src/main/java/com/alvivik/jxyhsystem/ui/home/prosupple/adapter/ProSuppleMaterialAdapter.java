/*
 * Binds each ManMachineBean of the material list into an editable row: a material picker, a
 * quantity field with plus and minus buttons, a unit label and a delete button. Quantity changes,
 * whether typed or stepped, go to MaterialListener.getMaterialNum with the row position, and
 * picker taps hand the row's picker and unit views to getMaterialContent so the host can fill them
 * in. The static ProRepairFragment.materialList size decides whether delete is offered, and
 * ProDiseaseActivity.approvalStatus "1" turns rows into a read-only summary. The picker click
 * calls the listener without a null check, so getMaterialNum has to be called before rows are
 * tapped.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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
import com.alvivik.jxyhsystem.ui.home.prosupple.ProDiseaseActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.fragment.ProRepairFragment;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.util.common.MoneyValueFilter;

/**
 * 材料适配器
 */
public class ProSuppleMaterialAdapter extends BaseQuickAdapter<ManMachineBean, BaseViewHolder> {

    /**
     * Receives quantity changes and picker requests; null until getMaterialNum registers one.
     */
    public MaterialListener materialListener;

    /**
     * Only stores the listener, replacing any earlier one; it fetches nothing.
     */
    public void getMaterialNum(MaterialListener materialListener) {

        this.materialListener = materialListener;
    }

    public ProSuppleMaterialAdapter() {
        // Starts with no data; rows appear once the base adapter is given a list.
        super(R.layout.item_repair_material, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManMachineBean item) {

        EditText tvNum = helper.getView(R.id.tv_num);
        // Set on every bind, so a recycled field gets this single filter and keeps no filters from
        // elsewhere.
        tvNum.setFilters(new InputFilter[]{new MoneyValueFilter()});
        TextView tvType = helper.getView(R.id.tv_type);
        SuperTextView stvMaterial = helper.getView(R.id.stv_material);
        // An empty name means no material is chosen yet: the picker shows the placeholder and the
        // quantity field is disabled until a choice is made.
        if (item.name.equals("")) {
            stvMaterial.setLeftString("请选择");
            tvNum.setEnabled(false);
        } else {
            stvMaterial.setLeftString(item.name);
            tvNum.setEnabled(true);
        }

        // An empty unit falls back to "kg" on the label.
        if (item.unit.equals("")) {
            tvType.setText("kg");
        } else {
            tvType.setText(item.unit);
        }
        //数量
        if (item.manMachineNum == null || item.manMachineNum.equals("")) {
            tvNum.setText("");
        } else {
            tvNum.setText(item.manMachineNum);
        }

        // Delete shows only while the shared list has more than one row, so the last remaining row
        // cannot be removed.
        if (ProRepairFragment.materialList.size() > 1) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }
        
        // Status "1" (approved) locks the row: delete and both steppers are hidden, the picker
        // arrow is made transparent and the field takes no input.
        if (ProDiseaseActivity.approvalStatus.equals("1")) {
            //已审核
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
            //加加减减隐藏。
            helper.getView(R.id.tv_minus).setVisibility(View.GONE);
            helper.getView(R.id.iv_minus).setVisibility(View.GONE);
            helper.getView(R.id.tv_plus).setVisibility(View.GONE);
            helper.getView(R.id.iv_plus).setVisibility(View.GONE);
            //选择材料
            stvMaterial.setRightIcon(R.color.transparent);
            //输入框不可以输入
            tvNum.setInputType(InputType.TYPE_NULL);

            // In approved mode, rows with no material are hidden; others show name and quantity
            // with unit on the picker, e.g. "2.5" and "kg" give "2.5kg", while an empty unit gives
            // "2.5".
            if (item.name.equals("")) {
                stvMaterial.setVisibility(View.GONE);
                helper.getView(R.id.ll_add).setVisibility(View.GONE);
            } else {
                stvMaterial.setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_add).setVisibility(View.GONE);
                stvMaterial.setLeftString(item.name);
                stvMaterial.setLeftTextColor(mContext.getResources().getColor(R.color.color_666666));
                stvMaterial.setRightString(item.manMachineNum + (TextUtils.isEmpty(item.unit) ? "" : item.unit));
                stvMaterial.setRightTextColor(mContext.getResources().getColor(R.color.color_4A4A4A));
                // The divider appears only under the last row of the shared list.
                if ((ProRepairFragment.materialList.size() - 1) == helper.getAdapterPosition()) {
                    helper.getView(R.id.line).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.line).setVisibility(View.GONE);
                }
            }
        }

        //点击加号
        helper.getView(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks the picker's current text rather than item.name, because
                // getMaterialContent may already have written a selection into the picker view.
                if (stvMaterial.getLeftString().equals("请选择")) {
                    AppUtil.toast(mContext, "请先选择材料");
                } else {
                    // Empty or non-numeric text counts as zero, so "" becomes "1" and "2.5"
                    // becomes "3.5"; toPlainString keeps the result out of exponent notation.
                    BigDecimal num = parseNum(tvNum.getText().toString());
                    if (num == null) {
                        num = BigDecimal.ZERO;
                    }
                    tvNum.setText(num.add(BigDecimal.ONE).toPlainString());
                }
            }
        });
        //点击减号
        helper.getView(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stvMaterial.getLeftString().equals("请选择")) {
                    AppUtil.toast(mContext, "请先选择材料");
                } else {
                    BigDecimal num = parseNum(tvNum.getText().toString());
                    // Values at or below 1, and empty text, are left as they are; "3" becomes "2"
                    // and "1.5" becomes "0.5".
                    if (num == null || num.compareTo(BigDecimal.ONE) <= 0) {
                        return;
                    }
                    num = num.subtract(BigDecimal.ONE);
                    tvNum.setText(num.toPlainString());
                }
            }
        });

        // A recycled field still carries the watcher from its previous bind under this tag;
        // removing it keeps a single watcher per field, so one edit triggers one report.
        Object oldWatcher = tvNum.getTag(R.id.tv_num);
        if (oldWatcher instanceof TextWatcher) {
            tvNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including the setText calls from the plus and minus
                // buttons; the position is read at call time so it follows the row's current
                // place.
                if (materialListener != null) {
                    materialListener.getMaterialNum(helper.getAdapterPosition(), tvNum.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        tvNum.addTextChangedListener(numWatcher);
        tvNum.setTag(R.id.tv_num, numWatcher);
        //点击弹出材料选择列表
        helper.getView(R.id.stv_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the picker and unit label lets the host write the chosen material and
                // its unit straight into this row.
                materialListener.getMaterialContent(helper.getAdapterPosition(), stvMaterial, tvType);
            }
        });

        // Delete taps are routed through the base adapter's child-click listener, not handled
        // here.
        helper.addOnClickListener(R.id.tv_delete);
    }

    /**
     * Returns null for empty or non-numeric text so each caller picks its own fallback.
     */
    private BigDecimal parseNum(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Implemented by the host: getMaterialNum gets the raw quantity text per row,
     * getMaterialContent gets the views to fill after a selection.
     */
    public interface MaterialListener {
        public void getMaterialNum(int position, String num);

        public void getMaterialContent(int position, SuperTextView stvMaterial, TextView tvType);
    }
}
