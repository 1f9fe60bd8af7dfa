/*
 * Shows the metering bill of a safety application: a list of bill rows and a total amount, both
 * read from ProSafeApproveActivity.proDetailBean, plus an approval text field. init wires up the
 * list and text field. initDetailData then fills them; it needs proDetailBean set and init already
 * run, since it uses meteringAdapter. judgeBaseInfo passes an approval type on to
 * ProSafeApproveActivity.proSafeActivity.commit.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.allen.library.SuperTextView;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BaseJxyhFragment;
import com.alvivik.jxyhsystem.ui.home.myagent.adapter.ProSafeMeteringAdapter;
import com.alvivik.jxyhsystem.ui.home.myagent.prosupple.ProSafeApproveActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 计量账单
 */
public class ProSafeMeteringFragment extends BaseJxyhFragment {
    @BindView(R.id.rc_metering)
    RecyclerView rcMetering;
    @BindView(R.id.stv_total_money)
    SuperTextView stvTotalMoney;
    @BindView(R.id.text_approve_edit)
    NoInterceptEventEditText tvApprove;

    /**
     * Rows shown by the adapter. Nothing here clears this list, so each initDetailData call
     * appends the bean's rows to those already held.
     */
    private List<TemplateQdpayDetailRepairBean> meteringList = new ArrayList<>();
    private ProSafeMeteringAdapter meteringAdapter;

    public static ProSafeMeteringFragment newInstance() {
        Bundle args = new Bundle();
        ProSafeMeteringFragment fragment = new ProSafeMeteringFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void afterReLoginAction(List<Integer> needLoginRequestsId) {

    }
    @Override
    public int getContentView() {
        return R.layout.fragment_my_pro_safe_metering;
    }

    @Override
    public void setUserVisibleStatus(boolean visibleStatus) {

    }

    @Override
    public void init() {
        tvApprove.setInterceptEvent(true);
        tvApprove.addListener(tvApprove);
        meteringAdapter = new ProSafeMeteringAdapter();
        rcMetering.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcMetering.setAdapter(meteringAdapter);
    }

    public void initDetailData(){
        //如果有值
        if(ProSafeApproveActivity.proDetailBean.templateQdpayDetailRepairList!=null && ProSafeApproveActivity.proDetailBean.templateQdpayDetailRepairList.size()>0) {
            meteringList.addAll(ProSafeApproveActivity.proDetailBean.templateQdpayDetailRepairList);
            meteringAdapter.setNewData(meteringList);
        }
        if( !TextUtils.isEmpty(ProSafeApproveActivity.proDetailBean.calculateTotal)){
            // The total is shown with a yuan sign in front, e.g. "350.00" becomes "¥350.00". An
            // empty total leaves the right text as it was.
            stvTotalMoney.setRightString("¥"+ProSafeApproveActivity.proDetailBean.calculateTotal);
        }

    }

    /**
     * The type string is forwarded unchanged to the activity's commit.
     */
    public void judgeBaseInfo(String type) {
        ProSafeApproveActivity.proSafeActivity.commit(type);
    }
}
