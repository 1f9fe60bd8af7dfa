/*
 * Binds each ManMachineBean row to a layout with a person selector, an editable count field, plus
 * and minus buttons and a delete button. The count changes in place when a button is pressed or
 * the user types, and every text change is reported to the registered PersonListener with the
 * row's adapter position, so the owner can keep its own data in step. Whether the delete button
 * shows depends on the size of the static RepairSolvedActivity.personList, so that list has to
 * match the rows on screen. Clicks on the person selector and on delete go through the base
 * adapter's child-click listener rather than being handled here.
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

public class RepairPersonAdapter extends BaseQuickAdapter<ManMachineBean, BaseViewHolder> {
    /**
     * Receives every change to a row's count text; while it is null, changes are not reported at
     * all.
     */
    public PersonListener personListener;

    /**
     * Stores the listener rather than returning a count; a second call replaces the first
     * listener.
     */
    public void getPersonNum(PersonListener personListener) {
        this.personListener = personListener;
    }

    /**
     * Starts with no data; rows are supplied later through the base adapter.
     */
    public RepairPersonAdapter() {
        super(R.layout.item_repair_person, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManMachineBean bean) {
        EditText tvNum = helper.getView(R.id.tv_num);
        SuperTextView stvPerson = helper.getView(R.id.stv_person);
        // An empty name means no person has been chosen, so the placeholder is shown and typing is
        // disabled.
        if (bean.name.equals("")) {
            stvPerson.setLeftString("请选择");
            tvNum.setEnabled(false);
        } else {
            stvPerson.setLeftString(bean.name);
            tvNum.setEnabled(true);
        }
        // A null or empty count shows as an empty field instead of the text "null".
        if (bean.manMachineNum != null && !bean.manMachineNum.equals("")) {
            tvNum.setText(bean.manMachineNum + "");
        } else {
            tvNum.setText("");
        }

        // Hides delete when only one row exists, so this button can never remove the last row.
        if (RepairSolvedActivity.personList.size() > 1) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }

        helper.getView(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder text is the only test for "no person chosen", so it must match
                // the string set when the row was bound.
                if (stvPerson.getLeftString().equals("请选择")) {
                    AppUtil.toast(mContext, "请先选择人员");
                } else {
                    // Empty or non-numeric text counts as 0, so pressing plus on an empty field
                    // gives 1.
                    int num = parseNum(tvNum.getText().toString());
                    tvNum.setText((num + 1) + "");
                }

            }
        });
        helper.getView(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stvPerson.getLeftString().equals("请选择")) {
                    AppUtil.toast(mContext, "请先选择人员");
                } else {
                    //获取数字
                    int num = parseNum(tvNum.getText().toString());
                    // Keeps the count at 1 or more: from 1 it stays 1, and an empty field (parsed
                    // as 0) stays empty.
                    if (num <= 1) {
                        return;
                    }
                    tvNum.setText((num - 1) + "");
                }
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (personListener != null) {
                    // Sends the raw text, which may be empty or non-numeric; the position is read
                    // at change time, so it follows the holder even after rows move.
                    personListener.getPersonNum(helper.getAdapterPosition(), tvNum.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        // Views are recycled, so the watcher added by the previous bind is kept in a tag and
        // removed first; without this, watchers would pile up and each edit would be reported
        // several times.
        Object oldWatcher = tvNum.getTag(R.id.tv_num);
        if (oldWatcher instanceof TextWatcher) {
            tvNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        tvNum.addTextChangedListener(textWatcher);
        tvNum.setTag(R.id.tv_num, textWatcher);
        helper.addOnClickListener(R.id.stv_person);
        helper.addOnClickListener(R.id.tv_delete);
    }

    /**
     * Returns 0 for empty text, non-digits, or values outside the int range.
     */
    private static int parseNum(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Implemented by the owner to receive a row position and its count text.
     */
    public interface PersonListener {
        void getPersonNum(int position, String manNum);
    }
}
