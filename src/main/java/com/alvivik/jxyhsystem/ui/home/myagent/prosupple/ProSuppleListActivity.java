/*
 * Shows a paged list of pending supplement records and opens a detail screen for the tapped row.
 * The list kind ("1" or "2") is chosen once from the shared title constant and sent with every
 * page request. Pull-to-refresh reloads page 1, load-more asks for the next page, and both
 * requests carry the same response id, so one success handler merges the results and one error
 * handler undoes the page step. A bus event of type 10 reloads the list. While the screen is open
 * it sets the shared FORM_ADD_LAYOUT flag, and it clears the flag on destroy.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.prosupple;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.myagent.adapter.ProsupplementAdapter;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleRowsBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//项目补录---工程补录 病害补录
public class ProSuppleListActivity extends BaseJxyhActivity {


    @BindView(R.id.rc_content)
    RecyclerView rcProSupple;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ApiRequest apiRequest;
    private ProsupplementAdapter prosupplementAdapter;
    /**
     * One-based page counter that is read by the response handler: page 1 replaces the list and
     * any later page is appended to it.
     */
    private int pageNum = 1;
    private List<ProSuppleRowsBean> proSuppleList = new ArrayList<>();
    private BaseActivity.TitleBuilder titleBuilder;
    private TextView tvNoMore;
    /**
     * Either "1" or "2", picked in init; it is passed unchanged with every list request.
     */
    private String kind = "";

    @Override
    protected void afterReLoginAction(List<Integer> apiIdList) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_agent_pro;
    }

    @Override
    public void init() {
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        setTitleName(Constants.PROSUPPLE_TITLE_NAME);
        // Only the exact title "工程补录" gives kind "1"; any other title falls through to "2".
        if (Constants.PROSUPPLE_TITLE_NAME.equals("工程补录")) {
            kind = "1";
        } else {
            kind = "2";
        }
        //隐藏表单中图片添加
        Constants.FORM_ADD_LAYOUT = "不显示图片添加删除样式";
        prosupplementAdapter = new ProsupplementAdapter();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_null_view, null);
        prosupplementAdapter.setEmptyView(view);

        // The footer's "no more" text is shown only after a short page has ended a non-empty list.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.item_refresh_foot, null);
        tvNoMore = (TextView) footView.findViewById(R.id.tv_no_more);
        prosupplementAdapter.addFooterView(footView);
        rcProSupple.setLayoutManager(new LinearLayoutManager(this));
        rcProSupple.setAdapter(prosupplementAdapter);
        prosupplementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row whose type is "1" opens ProDiseaseApproveActivity, and any other type
                // opens ProSafeApproveActivity; the row goes along under the key "prosupple_bean".
                ProSuppleRowsBean proSuppleRowsBean = (ProSuppleRowsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("prosupple_bean", proSuppleRowsBean);
                //type 1:工程病害补录 2：安防补录
                if (proSuppleRowsBean.type.equals("1")) {
                    AppUtil.startActivity(mContext, ProDiseaseApproveActivity.class, bundle);
                } else {
                    AppUtil.startActivity(mContext, ProSafeApproveActivity.class, bundle);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onErrorResponse steps it back so that
                // the next load-more asks for the same page again.
                pageNum++;
                apiRequest.getDealtProjectSupplementList(pageNum + "", kind, R.id.get_my_agent_prosupple_list);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                apiRequest.getDealtProjectSupplementList(pageNum + "", kind, R.id.get_my_agent_prosupple_list);
            }
        });
        // Starts the first load through onRefresh, so apiRequest and the adapter must already be
        // set up above.
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        // Type 10 reloads from page 1; other event types are ignored here.
        if (event.getMsgType() == 10) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        if (msg.what == R.id.get_my_agent_prosupple_list) {
            // Both are finished because this same handler answers refresh and load-more requests
            // alike.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            ProSuppleBean proSuppleBean = (ProSuppleBean) baseResult.getData();
            // Example: page 1 with 10 rows gives 10 items, and page 2 with 10 rows makes 20, but a
            // new refresh clears the list before adding.
            if (pageNum == 1) {
                proSuppleList.clear();
            }
            proSuppleList.addAll(proSuppleBean.rows);
            prosupplementAdapter.setNewData(proSuppleList);
            // A page with fewer than 10 rows is taken as the last one; for example, 7 rows turns
            // load-more off.
            if (proSuppleBean.rows.size() < 10) {
                if (proSuppleList.size() > 0) {
                    tvNoMore.setVisibility(View.VISIBLE);
                }
                refreshLayout.setEnableLoadMore(false);
            } else {
                tvNoMore.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Only a failed load-more, where pageNum is above 1, rolls the page back; both indicators
        // are stopped for any failed request.
        if (msg.what == R.id.get_my_agent_prosupple_list && pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initToolbar() {
        // setTitleName builds on this titleBuilder, so this has to run before init calls it.
        titleBuilder = new BaseActivity.TitleBuilder(mContext);
    }

    public void setTitleName(String titleName) {
        titleBuilder.setTitle(titleName)
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared flag that init set, so other form screens go back to their default
        // layout.
        Constants.FORM_ADD_LAYOUT = "";
    }
}
