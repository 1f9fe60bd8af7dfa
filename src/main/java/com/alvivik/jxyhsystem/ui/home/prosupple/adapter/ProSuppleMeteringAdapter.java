/*
 * Binds each TemplateQdpayDetailRepairBean into a metering row with a product picker, a unit price
 * label and up to four OptionLayout inputs (length, width, height and quantity) chosen by
 * itemType. Product taps call MeterListener.getPrice; edits call getMeteringInfo with the edited
 * value plus the other fields' current text, the quantity layout and the type. Watchers are
 * detached before fields are filled and reattached afterwards, and they report only while the
 * shared flag Constants.REPAIR_EDITTEXT_LISTENER is "0". Binding the last row of
 * ProSafeActivity.meteringList sets that flag to "0", and ProSafeActivity.approvalStatus "1" locks
 * the row.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProSafeActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;

/**
 * 计量适配器
 */
public class ProSuppleMeteringAdapter extends BaseQuickAdapter<TemplateQdpayDetailRepairBean, BaseViewHolder> {

    /**
     * Null until getProduct registers one.
     */
    private MeterListener meterListener;

    /**
     * Only stores the listener, replacing any earlier one.
     */
    public void getProduct(MeterListener meterListener) {

        this.meterListener = meterListener;
    }

    public ProSuppleMeteringAdapter() {
        super(R.layout.item_repair_metering, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateQdpayDetailRepairBean item) {

        SuperTextView stvProduct = helper.getView(R.id.stv_product);
        TextView tvPrice = helper.getView(R.id.stv_price);
        OptionLayout opLength = helper.getView(R.id.op_length);
        OptionLayout opWidth = helper.getView(R.id.op_width);
        OptionLayout opHeight = helper.getView(R.id.op_height);
        OptionLayout opEngine = helper.getView(R.id.op_engine_num);
        opLength.setHideRightArrow(true);
        opWidth.setHideRightArrow(true);
        opHeight.setHideRightArrow(true);
        opEngine.setHideRightArrow(true);

        // The add button is always hidden in this list.
        helper.getView(R.id.tv_add).setVisibility(View.GONE);
        //产品
        if (item.totalName != null && !item.totalName.equals("")) {
            stvProduct.setRightString(item.totalName);
        } else {
            stvProduct.setRightString("");
        }
        //单价
        if (item.singlePrice != null && !item.singlePrice.equals("")) {
            tvPrice.setText(item.singlePrice);
        } else {
            // A missing or empty price shows as "0".
            tvPrice.setText("0");
        }

        // Delete shows only while the shared list holds more than one row, so the last row cannot
        // be removed.
        if (ProSafeActivity.meteringList.size() > 1) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }

        // Approved rows hide delete and the picker icon and lock length, width and height; the
        // quantity field is locked per type in the switch below.
        if (ProSafeActivity.approvalStatus.equals("1")) {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
            stvProduct.setRightIcon(R.color.transparent);

            stvProduct.setPadding(0, 0, -30, 0);

            opLength.setEditTextUnable();
            opWidth.setEditTextUnable();
            opHeight.setEditTextUnable();
        }

        // The product view is also registered as a child click on the base adapter, in addition to
        // its own click listener set below.
        helper.addOnClickListener(R.id.stv_product);
        //点击删除
        helper.addOnClickListener(R.id.tv_delete);

        //点击弹出类型选择
        stvProduct.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                if (meterListener != null) {
                    // The last argument is the quantity field's current text.
                    meterListener.getPrice(helper.getAdapterPosition(), stvProduct, opEngine, opEngine.getEditText());
                }
            }
        });

        // Watchers from an earlier binding are removed before the fields are filled.
        opLength.setOnTextWatcherListener(null);
        opWidth.setOnTextWatcherListener(null);
        opHeight.setOnTextWatcherListener(null);
        opEngine.setOnTextWatcherListener(null);

        // All four inputs are hidden first so a recycled row shows only the fields its own
        // itemType turns on.
        opLength.setVisibility(View.GONE);
        opWidth.setVisibility(View.GONE);
        opHeight.setVisibility(View.GONE);
        opEngine.setVisibility(View.GONE);


        // 0: quantity with unit; 1: length; 2: length and width; 3: length, width and height; -1:
        // quantity without unit. Types 1 to 3 also show a locked quantity field; any other value
        // leaves all four hidden.
        switch (item.itemType) {


            case 0:
                // Quantity is editable here unless the row is approved.
                opEngine.setVisibility(View.VISIBLE);
                if (ProSafeActivity.approvalStatus.equals("1")) {
                    opEngine.setEditTextUnable();
                } else {
                    opEngine.setEditTextAble();
                }
                // The title carries the unit in full-width brackets, e.g. qdpayDw "m" gives
                // "数量（m）".
                opEngine.setTitleText("数量（" + item.qdpayDw + "）");
                opEngine.setEditText(TextUtils.isEmpty(item.qdpayBaseNum ) ? "" : item.qdpayBaseNum);
                break;
            case 1:
                //长、工程量
                opLength.setVisibility(View.VISIBLE);
                opEngine.setVisibility(View.VISIBLE);
                opLength.setEditText(TextUtils.isEmpty(item.length ) ? "" : item.length);
                // Quantity is read-only for types 1 to 3 whatever the approval status; the
                // listener gets opEngine in each callback and can write a value there.
                opEngine.setEditTextUnable();
                opEngine.setTitleText("工程量（" + item.qdpayDw + "）");
                opEngine.setEditText(TextUtils.isEmpty(item.qdpayBaseNum ) ? "" : item.qdpayBaseNum);
                break;
            case 2:
                //长、宽、工程量
                opLength.setVisibility(View.VISIBLE);
                opWidth.setVisibility(View.VISIBLE);
                opEngine.setVisibility(View.VISIBLE);
                opLength.setEditText(TextUtils.isEmpty(item.length ) ? "" : item.length);
                opWidth.setEditText(TextUtils.isEmpty(item.width ) ? "" : item.width);
                opEngine.setEditTextUnable();
                opEngine.setTitleText("工程量（" + item.qdpayDw + "）");
                opEngine.setEditText(TextUtils.isEmpty(item.qdpayBaseNum ) ? "" : item.qdpayBaseNum);
                break;

            case 3:
                //长
                //宽
                //高
                //工程量
                opLength.setVisibility(View.VISIBLE);
                opWidth.setVisibility(View.VISIBLE);
                opHeight.setVisibility(View.VISIBLE);
                opEngine.setVisibility(View.VISIBLE);
                opLength.setEditText(TextUtils.isEmpty(item.length ) ? "" : item.length);
                opWidth.setEditText(TextUtils.isEmpty(item.width ) ? "" : item.width);
                opHeight.setEditText(TextUtils.isEmpty(item.height ) ? "" : item.height);
                opEngine.setEditTextUnable();
                opEngine.setTitleText("工程量（" + item.qdpayDw + "）");
                opEngine.setEditText(TextUtils.isEmpty(item.qdpayBaseNum ) ? "" : item.qdpayBaseNum);
                break;
            case -1:
                opEngine.setVisibility(View.VISIBLE);
                if (ProSafeActivity.approvalStatus.equals("1")) {
                    opEngine.setEditTextUnable();
                } else {
                    opEngine.setEditTextAble();
                }
                opEngine.setTitleText("数量");
                opEngine.setEditText(TextUtils.isEmpty(item.qdpayBaseNum ) ? "" : item.qdpayBaseNum);
                break;
        }

        // Each dimension watcher passes its own new text and reads the others live, so the
        // listener always receives a full set of current values for this row.
        opLength.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String content) {
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")) {
                    meterListener.getMeteringInfo(helper.getAdapterPosition(), content, opWidth.getEditText(), opHeight.getEditText(), opEngine.getEditText(), opEngine, item.itemType);
                }
            }
        });
        opWidth.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String content) {
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")) {
                    meterListener.getMeteringInfo(helper.getAdapterPosition(), opLength.getEditText(), content, opHeight.getEditText(), opEngine.getEditText(), opEngine, item.itemType);
                }
            }
        });
        opHeight.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String content) {
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")) {
                    meterListener.getMeteringInfo(helper.getAdapterPosition(), opLength.getEditText(), opWidth.getEditText(), content, opEngine.getEditText(), opEngine, item.itemType);
                }
            }
        });

        opEngine.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String content) {
                // Quantity edits report only for types -1 and 0, where the field is editable; text
                // written into it for types 1 to 3 does not trigger another getMeteringInfo call.
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0") && (item.itemType == -1 || item.itemType == 0))
                    meterListener.getMeteringInfo(helper.getAdapterPosition(), opLength.getEditText(), opWidth.getEditText(), opHeight.getEditText(), content, opEngine, item.itemType);
            }
        });


        // The flag becomes "0" only when the last row is bound; this adapter never sets any other
        // value.
        if (helper.getAdapterPosition() == ProSafeActivity.meteringList.size() - 1) {
            Constants.REPAIR_EDITTEXT_LISTENER = "0";
        }
    }


    /**
     * Implemented by the host: getMeteringInfo receives the row's current inputs and type,
     * getPrice receives the views needed to fill in a chosen product.
     */
    public interface MeterListener {
        public void getMeteringInfo(int position, String length, String width, String height, String qdpayBaseNum, OptionLayout opengine, int type);

        public void getPrice(int position, SuperTextView stvProduct, OptionLayout opEngine, String priceStr);

    }


}
