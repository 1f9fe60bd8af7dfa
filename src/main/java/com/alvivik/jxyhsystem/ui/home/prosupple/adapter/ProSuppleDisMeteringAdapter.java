/*
 * Binds metering rows (TemplateQdpayDetailRepairBean) into item_repair_metering: a product picker,
 * a unit price, and up to four OptionLayout fields (length, width, height, quantity) chosen by
 * itemType. Picking a product and editing a field are forwarded through MeterListener with the row
 * position and the quantity field, so the receiver can compute and write values back. Field
 * watchers forward only while Constants.REPAIR_EDITTEXT_LISTENER is "0", which this adapter sets
 * once it binds the last row. Delete visibility and read-only mode read static state from
 * ProRepairFragment.meteringList, ProDiseaseActivity and ProSafeActivity.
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
import com.alvivik.jxyhsystem.ui.home.prosupple.ProDiseaseActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProSafeActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.fragment.ProRepairFragment;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;

public class ProSuppleDisMeteringAdapter extends BaseQuickAdapter<TemplateQdpayDetailRepairBean,BaseViewHolder> {
   private MeterListener meterListener;
    /**
     * Registers the listener. The field watchers call it without a null check, so it must be set
     * before any field changes while the flag is "0".
     */
    public void getProduct(MeterListener meterListener){
       this.meterListener = meterListener;
    }
    public interface MeterListener{
        /**
         * The receiver gets the row position, the product view to fill, the quantity field and
         * that field's current text.
         */
        void getPrice(int i, SuperTextView stv, OptionLayout opEngine, String engineNum);
        /**
         * All three dimensions are passed with the quantity text; itemType tells the receiver
         * which of them apply.
         */
        void getMeteringInfo(int i,String length,String width,String height,String engineNum,OptionLayout opEngine,int itemType);
    }
    public ProSuppleDisMeteringAdapter() {
        super(R.layout.item_repair_metering,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateQdpayDetailRepairBean item) {
        SuperTextView stv_product = helper.getView(R.id.stv_product);
        TextView stv_price = helper.getView(R.id.stv_price);
        OptionLayout op_length = helper.getView(R.id.op_length);
        OptionLayout op_width = helper.getView(R.id.op_width);
        OptionLayout op_height = helper.getView(R.id.op_height);
        OptionLayout op_engine = helper.getView(R.id.op_engine_num);
        op_length.setHideRightArrow(true);
        op_width.setHideRightArrow(true);
        op_height.setHideRightArrow(true);
        op_engine.setHideRightArrow(true);
        helper.getView(R.id.tv_add).setVisibility(View.GONE);
        if (item.totalName!=null&&!item.totalName.equals("")){
            stv_product.setRightString(item.totalName);
        }else {
            stv_product.setRightString("");
        }
        // A missing unit price shows as "0".
        if (item.singlePrice!=null&&!item.singlePrice.equals("")){
            stv_price.setText(item.singlePrice);
        }else {
            stv_price.setText("0");
        }
        // Delete shows only when more than one row exists.
        if (ProRepairFragment.meteringList.size() > 1) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }
        /**查看状态下计量不可修改*/
        if (ProDiseaseActivity.approvalStatus.equals("1")){
            // In this mode delete and the picker icon are hidden and the dimensions are locked;
            // the quantity field's editability is decided below per itemType from
            // ProSafeActivity's status.
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
            stv_product.setRightIcon(R.color.transparent);
            stv_product.setPadding(0,0,-30,0);
            op_length.setEditTextUnable();
            op_width.setEditTextUnable();
            op_height.setEditTextUnable();
        }
        helper.addOnClickListener(R.id.stv_product);
        helper.addOnClickListener(R.id.tv_delete);
        // The picker's own click callback passes the current adapter position, so the result lands
        // on the right row even after rows shift.
        stv_product.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                if (meterListener!=null){
                    meterListener.getPrice(helper.getAdapterPosition(),stv_product,op_engine,op_engine.getEditText());
                }
            }
        });
        // Watchers from the row's previous item are removed before its fields are refilled.
        op_length.setOnTextWatcherListener(null);
        op_width.setOnTextWatcherListener(null);
        op_height.setOnTextWatcherListener(null);
        op_engine.setOnTextWatcherListener(null);
        // Every field is hidden first and the branch below shows only the ones its itemType needs,
        // so a recycled row does not keep fields from its previous item.
        op_length.setVisibility(View.GONE);
        op_width.setVisibility(View.GONE);
        op_height.setVisibility(View.GONE);
        op_engine.setVisibility(View.GONE);
        // -1 and 0 show only an editable quantity field, with 0 adding the unit qdpayDw to the
        // title. 1, 2 and 3 add length, then width, then height, and lock the quantity. For
        // example, itemType 2 shows length, width and a locked quantity titled with the unit. A
        // value outside -1 to 3 leaves every field hidden.
        if (item.itemType != -1) {
            switch (item.itemType) {
                case 0:
                    op_engine.setVisibility(View.VISIBLE);
                    /**计量不可修改*/
                    if (ProSafeActivity.approvalStatus.equals("1")) {
                        op_engine.setEditTextUnable();
                    } else {
                        op_engine.setEditTextAble();
                    }
                    op_engine.setTitleText("数量" + "（" + item.qdpayDw + "）");
                    op_engine.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);
                    break;
                case 1:
                    op_length.setVisibility(View.VISIBLE);
                    op_engine.setVisibility(View.VISIBLE);
                    op_length.setEditText(TextUtils.isEmpty(item.length) ? "" : item.length);
                    // For types 1 to 3 the quantity is not typed by the user; it only shows
                    // qdpayBaseNum or whatever the receiver writes into op_engine.
                    op_engine.setEditTextUnable();
                    op_engine.setTitleText("工程量" + "（" + item.qdpayDw + "）");
                    op_engine.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);
                    break;
                case 2:
                    op_length.setVisibility(View.VISIBLE);
                    op_width.setVisibility(View.VISIBLE);
                    op_engine.setVisibility(View.VISIBLE);
                    op_length.setEditText(TextUtils.isEmpty(item.length) ? "" : item.length);
                    op_width.setEditText(TextUtils.isEmpty(item.width) ? "" : item.width);
                    op_engine.setEditTextUnable();
                    op_engine.setTitleText("工程量" + "（" + item.qdpayDw + "）");
                    op_engine.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);
                    break;
                case 3:
                    op_length.setVisibility(View.VISIBLE);
                    op_width.setVisibility(View.VISIBLE);
                    op_height.setVisibility(View.VISIBLE);
                    op_engine.setVisibility(View.VISIBLE);
                    op_length.setEditText(TextUtils.isEmpty(item.length) ? "" : item.length);
                    op_width.setEditText(TextUtils.isEmpty(item.width) ? "" : item.width);
                    op_height.setEditText(TextUtils.isEmpty(item.height) ? "" : item.height);
                    op_engine.setEditTextUnable();
                    op_engine.setTitleText("工程量" + "（" + item.qdpayDw + "）");
                    op_engine.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);
                    break;
            }
        } else {
            op_engine.setVisibility(View.VISIBLE);
            /**计量不可修改*/
            if (ProSafeActivity.approvalStatus.equals("1")) {
                op_engine.setEditTextUnable();
            } else {
                op_engine.setEditTextAble();
            }
            op_engine.setTitleText("数量");
            op_engine.setEditText(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : item.qdpayBaseNum);
        }
        // Each dimension watcher sends the changed value in its own slot and reads the other
        // fields live, so the receiver always gets the full current set.
        op_length.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String et_length) {
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")){
                    meterListener.getMeteringInfo(helper.getAdapterPosition(), et_length, op_width.getEditText(),op_height.getEditText(), op_engine.getEditText(), op_engine, item.itemType);
                }
            }
        });
        op_width.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String et_width) {
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")){
                    meterListener.getMeteringInfo(helper.getAdapterPosition(), op_length.getEditText(), et_width,op_height.getEditText(), op_engine.getEditText(), op_engine, item.itemType);
                }
            }
        });
        op_height.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String et_height) {
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")){
                    meterListener.getMeteringInfo(helper.getAdapterPosition(), op_length.getEditText(), op_width.getEditText(),et_height, op_engine.getEditText(), op_engine, item.itemType);
                }
            }
        });
        op_engine.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String et_engine) {
                if (Constants.REPAIR_EDITTEXT_LISTENER.equals("0")){
                    // Quantity changes are forwarded only for types -1 and 0, where the user types
                    // the quantity; for types 1 to 3 the receiver's own writes into this field
                    // produce no callback.
                    if (item.itemType == -1 || item.itemType == 0) {
                        meterListener.getMeteringInfo(helper.getAdapterPosition(), op_length.getEditText(), op_width.getEditText(),op_height.getEditText(), et_engine, op_engine, item.itemType);
                    }
                }
            }

        });
        // With 3 rows, binding position 2 sets the flag to "0". Rows bound earlier already have
        // watchers, but they forward nothing until then.
        if (helper.getAdapterPosition()==ProRepairFragment.meteringList.size()-1){
            Constants.REPAIR_EDITTEXT_LISTENER = "0";
        }
    }
}
