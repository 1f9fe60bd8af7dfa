/*
 * Fills each row of the disease dispatch list from a DiseaseInferRowsBean, with
 * item_disease_infer_list as the row layout and null passed as the starting data.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.DiseaseInferRowsBean;

public class DiseaseInferListAdapter extends BaseQuickAdapter<DiseaseInferRowsBean, BaseViewHolder> {
    public DiseaseInferListAdapter() {
        super(R.layout.item_disease_infer_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiseaseInferRowsBean item) {

        // Each null field shows as an empty string. Only the disease count gets a label prefix, so
        // a count of 5 shows the prefix then 5, while a null count hides the prefix as well.
        helper.setText(R.id.text_distribute_name, item.distributeYhzDeptNames == null ? "" : item.distributeYhzDeptNames)
                .setText(R.id.text_receive_time, item.distributeTime == null ? "" : item.distributeTime)
                .setText(R.id.text_diease_num, item.diseaseNum == null ? "" : "派发病害数：" + item.diseaseNum)
                .setText(R.id.text_receive_user, item.distributeUserName == null ? "" : item.distributeUserName);

    }
}
