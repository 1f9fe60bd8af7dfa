/*
 * Binds each metering row of a repair-check commit list: it shows the item name and unit price,
 * then uses the item's itemType to reveal a quantity field or length/width/height fields and
 * decide which of them can be edited. Edits reach the host through CommitListener.getMeteringInfo
 * with the row position, the current text of every field, the quantity field itself and the
 * itemType, so the host can work out and show a quantity. Reporting is gated by the shared static
 * Constants.REPAIR_EDITTEXT_LISTENER, which must equal "0". Binding blanks it while watchers are
 * replaced, restores it, and sets it to "0" once the last row of CheckYsDetailActivity.commitList
 * is bound. getEngineNum must register a listener before any report, because the watchers call it
 * without a null check.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck.adapter;

import android.text.TextUtils;
import android.view.View;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProSafeActivity;
import com.alvivik.jxyhsystem.ui.home.repaircheck.CheckYsDetailActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;

public class CheckCommitAdapter extends BaseQuickAdapter<TemplateQdpayDetailRepairBean, BaseViewHolder> {

    /**
     * Receiver of field edits, set only through getEngineNum; when the flag is "0" the watchers
     * call it directly, so it must not be null by then.
     */
    private CommitListener commitListener;


    /**
     * When true, bind makes the user-entered fields read-only and hides their icons: the quantity
     * field for types 0 and -1, and the size fields for types 1 to 3.
     */
    private boolean isUnable = false;


    public boolean isUnable() {
        return isUnable;
    }

    public void setUnable(boolean unable) {
        isUnable = unable;
    }


    /**
     * Only stores the listener the text watchers report to; it returns nothing.
     */
    public void getEngineNum(CommitListener commitListener) {
        this.commitListener = commitListener;
    }


    public CheckCommitAdapter() {
        // Rows use item_check_commit and start with no data; items are supplied later through the
        // base adapter.
        super(R.layout.item_check_commit, null);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TemplateQdpayDetailRepairBean item) {
        SuperTextView stvProduct = helper.getView(R.id.stv_product);
        SuperTextView stvPrice = helper.getView(R.id.stv_price);
        OptionLayout opLength = helper.getView(R.id.op_length);
        OptionLayout opWidth = helper.getView(R.id.op_width);
        OptionLayout opHeight = helper.getView(R.id.op_height);
        OptionLayout opEngineNum = helper.getView(R.id.op_engine_num);

        if (!TextUtils.isEmpty(item.totalName)) {
            stvProduct.setRightString(item.totalName);
        } else {
            stvProduct.setRightString("");
        }

        stvPrice.setRightString("¥" + (TextUtils.isEmpty(item.singlePrice) ? "0" : item.singlePrice));


        // Every field starts hidden because rows are recycled, and the switch reveals only what
        // the type needs; an itemType outside -1..3 leaves all four hidden.
        opLength.setVisibility(View.GONE);
        opWidth.setVisibility(View.GONE);
        opHeight.setVisibility(View.GONE);
        opEngineNum.setVisibility(View.GONE);


        // A recycled row still holds the watchers of its previous item, so reporting stays off
        // until this item's watchers are set below.
        String listenerFlag = Constants.REPAIR_EDITTEXT_LISTENER;
        // The saved value is put back after the watchers are set, so blanking only lasts for this
        // bind and every equals("0") check fails meanwhile.
        Constants.REPAIR_EDITTEXT_LISTENER = "";

        // Type 0 shows a quantity with its unit, 1 adds length, 2 length and width, 3 length,
        // width and height, and -1 a quantity with no unit in the title.
        switch (item.itemType) {
            case 0:
                opEngineNum.setVisibility(View.VISIBLE);
                // The static approval status "1" locks the quantity. The isUnable check comes
                // afterwards, so it can only lock the field further and never reopens it.
                if (ProSafeActivity.approvalStatus.equals("1")) {
                    opEngineNum.setEditTextUnable();
                } else {
                    opEngineNum.setEditTextAble();
                }
                // The unit goes inside full-width parentheses, e.g. qdpayDw "m" gives "数量（m）".
                opEngineNum.setTitleText("数量（" + item.qdpayDw + "）");
                if (isUnable) {
                    opEngineNum.setEditTextUnable();
                    opEngineNum.setHideRightArrow(true);
                }
                opEngineNum.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);
                break;
            case 1://按延米
                opLength.setVisibility(View.VISIBLE);
                opEngineNum.setVisibility(View.VISIBLE);


                opLength.setEditText(TextUtils.isEmpty(item.length) ? "" : item.length);

                if (isUnable) {
                    opLength.setEditTextUnable();
                    opLength.setHideRightArrow(true);
                }
                // In types 1 to 3 the quantity is derived, so it is read-only with its icon hidden
                // whatever isUnable says; the listener receives this field so it can show the
                // result.
                opEngineNum.setEditTextUnable();
                opEngineNum.setHideRightArrow(true);
                opEngineNum.setTitleText("工程量（" + item.qdpayDw + "）");
                // Only this type shows "0" for an empty base quantity; types 2 and 3 show an empty
                // field.
                opEngineNum.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "0" : item.qdpayBaseNum);

                break;
            case 2://按平方米
                opLength.setVisibility(View.VISIBLE);
                opWidth.setVisibility(View.VISIBLE);
                opEngineNum.setVisibility(View.VISIBLE);

                opLength.setEditText(TextUtils.isEmpty(item.length) ? "" : item.length);
                opWidth.setEditText(TextUtils.isEmpty(item.width) ? "" : item.width);
                if (isUnable) {
                    opLength.setEditTextUnable();
                    opWidth.setEditTextUnable();

                    opLength.setHideRightArrow(true);
                    opWidth.setHideRightArrow(true);
                }
                opEngineNum.setEditTextUnable();
                opEngineNum.setHideRightArrow(true);
                opEngineNum.setTitleText("工程量（" + item.qdpayDw + "）");
                opEngineNum.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);


                break;
            case 3://按立方米
                opLength.setVisibility(View.VISIBLE);
                opWidth.setVisibility(View.VISIBLE);
                opHeight.setVisibility(View.VISIBLE);
                opEngineNum.setVisibility(View.VISIBLE);


                opLength.setEditText(TextUtils.isEmpty(item.length) ? "" : item.length);
                opWidth.setEditText(TextUtils.isEmpty(item.width) ? "" : item.width);
                opHeight.setEditText(TextUtils.isEmpty(item.height) ? "" : item.height);


                if (isUnable) {
                    opLength.setEditTextUnable();
                    opWidth.setEditTextUnable();
                    opHeight.setEditTextUnable();

                    opLength.setHideRightArrow(true);
                    opWidth.setHideRightArrow(true);
                    opHeight.setHideRightArrow(true);
                }
                opEngineNum.setEditTextUnable();
                opEngineNum.setHideRightArrow(true);
                opEngineNum.setTitleText("工程量（" + item.qdpayDw + "）");
                opEngineNum.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);

                break;
            case -1:
                opEngineNum.setVisibility(View.VISIBLE);
                if (ProSafeActivity.approvalStatus.equals("1")) {
                    opEngineNum.setEditTextUnable();
                } else {
                    opEngineNum.setEditTextAble();
                }
                opEngineNum.setTitleText("数量");
                if (isUnable) {
                    opEngineNum.setEditTextUnable();
                    opEngineNum.setHideRightArrow(true);
                }
                opEngineNum.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);
                break;
        }


        // Tapping the icon of any field clears that field's text.
        opLength.setOnIvClickListener(new OptionLayout.OnIvClickListener() {
            @Override
            public void onClick(View view) {
                opLength.setEditText("");
            }
        });
        opWidth.setOnIvClickListener(new OptionLayout.OnIvClickListener() {
            @Override
            public void onClick(View view) {
                opWidth.setEditText("");
            }
        });
        opHeight.setOnIvClickListener(new OptionLayout.OnIvClickListener() {
            @Override
            public void onClick(View view) {
                opHeight.setEditText("");
            }
        });
        opEngineNum.setOnIvClickListener(new OptionLayout.OnIvClickListener() {
            @Override
            public void onClick(View view) {
                opEngineNum.setEditText("");
            }
        });


        // Empty text hides the icon and other text shows it. When reporting is on, each size
        // watcher sends its own new value in its slot and reads the other fields as they are now.
        // getAdapterPosition is read at edit time, not bind time, so it follows moved rows and is
        // NO_POSITION (-1) for a detached row.
        opLength.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String s) {
                if (s.equals("")){
                    opLength.setHideRightArrow(true);
                } else {
                    opLength.setHideRightArrow(false);
                }
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")) {
                    commitListener.getMeteringInfo(helper.getAdapterPosition(), s, opWidth.getEditText(), opHeight.getEditText(), opEngineNum.getEditText(), opEngineNum, item.itemType);
                }
            }
        });

        opWidth.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String s) {
                if (s.equals("")){
                    opWidth.setHideRightArrow(true);
                } else {
                    opWidth.setHideRightArrow(false);
                }
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")) {
                    commitListener.getMeteringInfo(helper.getAdapterPosition(), opLength.getEditText(), s, opHeight.getEditText(), opEngineNum.getEditText(), opEngineNum, item.itemType);
                }
            }
        });

        opHeight.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String s) {
                if (s.equals("")){
                    opHeight.setHideRightArrow(true);
                } else {
                    opHeight.setHideRightArrow(false);
                }
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")) {
                    commitListener.getMeteringInfo(helper.getAdapterPosition(), opLength.getEditText(), opWidth.getEditText(), s, opEngineNum.getEditText(), opEngineNum, item.itemType);
                }
            }
        });


        opEngineNum.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String s) {
                // For types 1 to 3 the quantity field keeps its icon hidden and its changes are
                // not reported, so writing a computed quantity into it does not report again.
                if(item.itemType==-1||item.itemType==0){
                    if (s.equals("")){
                        opEngineNum.setHideRightArrow(true);
                    } else {
                        opEngineNum.setHideRightArrow(false);
                    }
                }

                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")) {
                    if(item.itemType==-1||item.itemType==0){
                        commitListener.getMeteringInfo(helper.getAdapterPosition(), opLength.getEditText(), opWidth.getEditText(), opHeight.getEditText(), s, opEngineNum, item.itemType);
                    }
                }
            }
        });

        // Restores the value saved before the watchers were replaced, so a row bound after
        // reporting was enabled keeps it enabled.
        Constants.REPAIR_EDITTEXT_LISTENER = listenerFlag;

        // Binding the last row of commitList turns reporting on for every row. For example, with
        // four entries this happens when position 3 binds. The check uses the activity's static
        // list, not this adapter's data, so the two must have the same size.
        if (CheckYsDetailActivity.commitList != null && CheckYsDetailActivity.commitList.size() > 0) {
            if (helper.getAdapterPosition() == CheckYsDetailActivity.commitList.size() - 1) {
                Constants.REPAIR_EDITTEXT_LISTENER = "0";
            }
        }
    }


    /**
     * Callback for a changed field. The three size texts and engineNum come from the row, and
     * tVEngineNum is the row's quantity field.
     */
    public interface CommitListener {
        void getMeteringInfo(int position, String length, String width, String height, String engineNum, OptionLayout tVEngineNum, int itemType);
    }

}
