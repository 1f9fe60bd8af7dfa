/*
 * Lists the diseases in one dispatch notice, lets the user tick some or all of them, and submits
 * an accept or refuse decision with a typed reason. The notice arrives in the patrol_data intent
 * extra, and its id and sgDeptId drive every paged load. myAgentBeans holds every loaded row with
 * its check state. It is shared by the adapter, the row listeners, the toolbar's select-all toggle
 * and receiverDialog. Loads are tagged get_myagent_detail and submits receive_notifi_byid, and
 * both response handlers branch on those tags.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.dispatch;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.api.base.BasePageBean;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.DiseaseInferDetailActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.adapter.DispatchNoticeAdapter;
import com.alvivik.jxyhsystem.ui.home.myagent.bean.MyAgentBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 下派通知单
 */

public class DispatchNoticeActivity extends BaseJxyhActivity {
    /**
     * 总的
     */
    TextView textTotal;
    /**
     * 布局
     */
    RelativeLayout relTotalLayout;
    /**
     * 列表
     */
    RecyclerView rcDispatch;
    SmartRefreshLayout refreshLayout;
    /**
     * 接受布局
     */
    LinearLayout layoutReceiver;
    TextView tvTitle;
    /**
     * 接受原因
     */
    EditText tvReason;
    TextView tvNoMore;
    /**
     * Total disease count reported by the server; it stays -1 until the first page arrives.
     */
    private int total = -1;
    private List<SampleDieaseBean> myAgentBeans = new ArrayList<>();
    private DispatchNoticeAdapter newAdapter;
    private ApiRequest apiRequest;
    private int pageNum = 1;
    private TitleBuilder titleBuilder;
    /**
     * Rows requested per page. The short-page test in onSuccessResponse uses the literal 10, so
     * the two values must agree.
     */
    private int pageSize = 10;
    /**
     * Set only when the intent carries patrol_data. Both the page request and the submit read its
     * fields.
     */
    private MyAgentBean myAgentBean;
    @Override
    protected void afterReLoginAction(List<Integer> callBackCodeList) {

    }

    @Override
    public void init() {
        tvTitle.setText("原因");
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        if (getIntent() != null && getIntent().getSerializableExtra("patrol_data") != null){
            myAgentBean = (MyAgentBean) getIntent().getSerializableExtra("patrol_data");
        }
        layoutReceiver.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        // Rejects typed or pasted text that contains any character the filter below disallows.
        tvReason.setFilters(new InputFilter[]{inputFilter});
        newAdapter = new DispatchNoticeAdapter();
        rcDispatch.setLayoutManager(new LinearLayoutManager(mContext));
        rcDispatch.setAdapter(newAdapter);
        rcDispatch.setHasFixedSize(true);
        rcDispatch.setNestedScrollingEnabled(false);
        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes myAgentBeans directly, which holds because the adapter was given that
                // same list in setNewData.
                Intent intent = new Intent(mContext, DiseaseInferDetailActivity.class);

                intent.putExtra("diease_patrol_data", (Serializable) myAgentBeans.get(position));
                startActivity(intent);
            }
        });
        newAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SampleDieaseBean sampleDataBean = (SampleDieaseBean) baseQuickAdapter.getItem(position);
                // Flips the tapped row's check state, then checks whether every loaded row is
                // ticked. If so the toolbar action reads 取消, otherwise 全选.
                switch (view.getId()) {
                    case R.id.iv_check_box:
                        if (sampleDataBean.isCheck()) {
                            myAgentBeans.get(position).setCheck(false);
                            newAdapter.notifyDataSetChanged();
                        } else {
                            myAgentBeans.get(position).setCheck(true);
                            newAdapter.notifyDataSetChanged();
                        }
                        boolean flag = true;
                        for (int i = 0; i < myAgentBeans.size(); i++) {
                            if (!myAgentBeans.get(i).isCheck()) {
                                flag = false;
                                break;
                            }
                        }
                        if (flag) {
                            setTitleTip("取消");
                        } else {
                            setTitleTip("全选");
                        }
                        break;
                }

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum ++;
                getDiseaseByDistributeIdList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getDiseaseByDistributeIdList();
                // A short page turns load-more off in onSuccessResponse, so a refresh turns it
                // back on.
                refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.autoRefresh();

    }

    /**
     * Builds the page request from the notice's id and sgDeptId and the current pageNum, which the
     * caller must set first. Example: the second load-more after a refresh sends pageNum 3 with
     * pageSize 10.
     */
    private void getDiseaseByDistributeIdList() {
        Map<String,Object> param = new HashMap<>();
        param.put("id",myAgentBean.getId());
        param.put("sgDeptId",myAgentBean.getSgDeptId());
        param.put("pageNum",pageNum);
        param.put("pageSize",pageSize);
        apiRequest.getDiseaseByDistributeIdList(param,R.id.get_myagent_detail);
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_dispatch_notice;
    }


    @Override
    protected void initToolbar() {
        // Only creates the builder. The toolbar is built in setTitleTip, which is first reached
        // when a page loads or a checkbox is tapped.
        titleBuilder = new TitleBuilder(mContext);
    }

    /**
     * Rebuilds the toolbar with the given action label. The click listener captures that label: 全选
     * ticks every loaded row and switches the label to 取消, and any other label unticks all rows
     * and switches to 全选. With no rows loaded, the click does nothing.
     */
    public void setTitleTip(final String text) {
        titleBuilder
                .setTitle("下派通知单接收")
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .setShowRightAction(true)
                .setRightActionTxt(text)
                .setOnRightActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (myAgentBeans.size() > 0) {
                            if (text.equals("全选")) {
                                for (int i = 0; i < myAgentBeans.size(); i++) {
                                    myAgentBeans.get(i).setCheck(true);
                                }
                                setTitleTip("取消");
                            } else {
                                for (int i = 0; i < myAgentBeans.size(); i++) {
                                    myAgentBeans.get(i).setCheck(false);
                                }
                                setTitleTip("全选");
                            }
                            newAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .build();
    }

    /**
     * Receives clicks from three bound views. The close icon hides the total banner, and the
     * refuse and receive buttons open the confirmation dialog.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_delete_dynamic:
                relTotalLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_refuse:
                receiverDialog("拒绝");
                break;
            case R.id.tv_receiver:
                receiverDialog("接收");
                break;
        }
    }
    /**
     * Collects the ids of the checked rows, then validates them before asking for confirmation.
     * With nothing checked it shows a prompt and stops. Refusing requires every loaded row to be
     * checked.
     */
    public void receiverDialog(final String value) {
        final List<Integer> idList = new ArrayList<>();
        for (int i = 0; i < myAgentBeans.size(); i++) {
            if (myAgentBeans.get(i).isCheck()) {
                idList.add(myAgentBeans.get(i).getId());
            }
        }
        if (idList.size() == 0) {
            showDialogMsg("请选择要接收的病害信息！", "2", false);
            return;
        }
        if (value.equals("拒绝") && (idList.size() < myAgentBeans.size())) {
            showDialogMsg("拒绝任务通知单，请勾选所有病害", "2", false);
            return;
        }
        // When every loaded row is checked, the id list is emptied before sending. Example: with 3
        // rows, ticking 2 and choosing 接收 sends those 2 ids, while ticking all 3 sends an empty
        // list.
        if (idList.size() == myAgentBeans.size()) {
            idList.clear();
        }
        new CustomMsgDialog(mContext).setMessage("确定要" + value + "该病害吗？").setOnClickBottomListener(
                new CustomMsgDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        showProgress();
                        // Sends status 1 for 接收 and 2 for 拒绝, along with the reason text as typed;
                        // the reply arrives under receive_notifi_byid.
                        if (value.equals("接收")) {
                            apiRequest.receiveDiseaseDistribute("" + myAgentBean.getId(), "1", tvReason.getText().toString(), idList,
                                    R.id.receive_notifi_byid);
                        } else {
                            apiRequest.receiveDiseaseDistribute("" + myAgentBean.getId(), "2", tvReason.getText().toString(), idList,
                                    R.id.receive_notifi_byid);
                        }
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }).show();

    }
    InputFilter inputFilter = new InputFilter() {
        // A negated character class that matches any character outside the listed letters, digits,
        // CJK range and punctuation.
        Pattern pattern = Pattern
                .compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;"
                        + "…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；"
                        + "……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．"
                        + "]");
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // One disallowed character rejects the whole inserted chunk: returning an empty string
            // drops it, and returning null keeps the input unchanged.
            if (matcher.find()) {
                AppUtil.toast(mContext, "非法字符！");
                return "";
            }
            return null;
        }
    };
    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        final BaseResult baseResult = (BaseResult) msg.obj;
        if (msg.what == R.id.get_myagent_detail){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            BasePageBean basePageBean = (BasePageBean) baseResult.getData();
            total = basePageBean.getTotal();
            if (pageNum == 1){
                myAgentBeans.clear();
            }
            myAgentBeans.addAll(basePageBean.getRows());
            newAdapter.setNewData(myAgentBeans);
            // Fewer than 10 rows marks the last page and turns load-more off. The empty view is
            // installed only when nothing at all has loaded.
            if (basePageBean.getRows().size() < 10){
                if (myAgentBeans.size() == 0){
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_null_view, null);
                    newAdapter.setEmptyView(view);
                }
                refreshLayout.setEnableLoadMore(false);
            }
            textTotal.setText("共"+total+"个下派病害");
            //全选
            boolean flag = true;
            for (int i = 0; i < myAgentBeans.size(); i++) {
                if (!myAgentBeans.get(i).isCheck()) {
                    flag = false;
                    break;
                }
            }
            // With no rows loaded the flag stays true, so the label becomes 取消.
            if (flag) {
                setTitleTip("取消");
            } else {
                setTitleTip("全选");
            }
        }else if (msg.what == R.id.receive_notifi_byid){
            showDialogMsg("提交成功", "1", true);
        }

    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Only a failed submit shows the server message. A failed list load stops the spinners
        // and steps pageNum back so the same page is requested again.
        BaseResult baseResult = (BaseResult) msg.obj;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (msg.what == R.id.get_myagent_detail && pageNum > 1){
            pageNum--;
        }
        if (msg.what == R.id.receive_notifi_byid){
            showToast(baseResult.getMsg());
        }
    }
}
