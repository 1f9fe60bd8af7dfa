/*
 * Binds each ManMachineBean of the person list into a row with a person picker and a whole-number
 * headcount field with plus and minus buttons. Every headcount change goes to
 * PersonListener.getPersonNum with the row position; picker and delete taps go through the base
 * adapter's child-click listener. The static ProRepairFragment.personList size decides whether
 * delete is offered, and ProDiseaseActivity.approvalStatus "1" turns rows into a read-only
 * summary.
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

/**
 * 人员适配器
 */
public class ProSupplePersonAdapter extends BaseQuickAdapter<ManMachineBean, BaseViewHolder> {

    /**
     * Receives headcount changes; null until getPersonNum registers one, and changes are then not
     * reported.
     */
    public PersonListener personListener;

    /**
     * Only stores the listener, replacing any earlier one.
     */
    public void getPersonNum(PersonListener personListener) {

        this.personListener = personListener;
    }

    public ProSupplePersonAdapter() {
        super(R.layout.item_repair_person, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManMachineBean item) {

        EditText tvNum = helper.getView(R.id.tv_num);

        SuperTextView stvPerson = helper.getView(R.id.stv_person);

        // An empty name means no person is chosen yet: the placeholder is shown and the count
        // field is disabled.
        if (item.name.equals("")) {
            stvPerson.setLeftString("请选择");
            tvNum.setEnabled(false);
        } else {
            stvPerson.setLeftString(item.name);
            tvNum.setEnabled(true);
        }
        //数量
        if (item.manMachineNum == null || item.manMachineNum.equals("")) {
            tvNum.setText("");
        } else {
            tvNum.setText(item.manMachineNum + "");
        }
        // Delete shows only with more than one row, so the last row cannot be removed.
        if (ProRepairFragment.personList.size() > 1) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }

        // Status "1" (approved) hides delete and both steppers, makes the picker arrow transparent
        // and blocks typing.
        if (ProDiseaseActivity.approvalStatus.equals("1")) {
            //已审核
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
            //加加减减隐藏。
            helper.getView(R.id.tv_minus).setVisibility(View.GONE);
            helper.getView(R.id.iv_minus).setVisibility(View.GONE);
            helper.getView(R.id.tv_plus).setVisibility(View.GONE);
            helper.getView(R.id.iv_plus).setVisibility(View.GONE);
            //选择人员
            stvPerson.setRightIcon(R.color.transparent);
            // Hidden here, then shown again below when the row has a name.
            stvPerson.setVisibility(View.GONE);
            //输入框不可以输入
            tvNum.setInputType(InputType.TYPE_NULL);

            if (item.name.equals("")) {
                stvPerson.setVisibility(View.GONE);
                helper.getView(R.id.ll_add).setVisibility(View.GONE);
            } else {
                stvPerson.setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_add).setVisibility(View.GONE);
                stvPerson.setLeftString(item.name);
                stvPerson.setLeftTextColor(mContext.getResources().getColor(R.color.color_666666));
                // Shows the count with a people suffix, e.g. "3" gives "3人".
                stvPerson.setRightString(item.manMachineNum + "人");
                stvPerson.setRightTextColor(mContext.getResources().getColor(R.color.color_4A4A4A));
                // The divider appears only under the last row of the shared list.
                if ((ProRepairFragment.personList.size() - 1) == helper.getAdapterPosition()) {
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
                if (stvPerson.getLeftString().equals("请选择")) {
                    AppUtil.toast(mContext, "请先选择人员");
                } else {
                    // Text that is not a whole number counts as 0, so both "" and "2.5" step up to
                    // "1".
                    int num = parseNum(tvNum.getText().toString());
                    num = num + 1;
                    tvNum.setText(num + "");
                }
            }
        });
        //点击减号
        helper.getView(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stvPerson.getLeftString().equals("请选择")) {
                    AppUtil.toast(mContext, "请先选择人员");
                } else {
                    int num = parseNum(tvNum.getText().toString());
                    // Counts at or below 1, and empty text, stay unchanged; "4" becomes "3".
                    if (num <= 1) {
                        return;
                    }
                    num = num - 1;
                    tvNum.setText(num + "");
                }
            }
        });

        // Removes the watcher a recycled field kept from its previous bind, so each field reports
        // through one watcher only.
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

                // Fires on every change, including stepper updates, with the position read at call
                // time.
                if (personListener != null) {
                    personListener.getPersonNum(helper.getAdapterPosition(), tvNum.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        tvNum.addTextChangedListener(numWatcher);
        tvNum.setTag(R.id.tv_num, numWatcher);
        // Picker taps go through the base adapter's child click, so the host handles person
        // selection there.
        helper.addOnClickListener(R.id.stv_person);
        helper.addOnClickListener(R.id.tv_delete);
    }

    /**
     * Returns 0 for empty, fractional or out-of-int-range text such as "99999999999", all of which
     * make parseInt throw.
     */
    private static int parseNum(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Implemented by the host to receive the raw count text for a row.
     */
    public interface PersonListener {
        public void getPersonNum(int position, String num);
    }
}
