/*
 * Shows a paged, pull-to-refresh list of dispatch notices and opens the detail screen for a tapped
 * entry. Refresh and load-more gestures set pageNum and call getListData, which sends a request
 * tagged with R.id.get_myagent_list. The result comes back through onSuccessResponse or
 * onErrorResponse, which stop the refresh animation, update myAgentBeans and decide whether more
 * pages can be loaded. The listeners and callbacks share pageNum and myAgentBeans, so each
 * response is read using the pageNum value current when it arrives.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.dispatch;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.api.base.BasePageBean;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.adapter.DispatchNoticeListAdapter;
import com.alvivik.jxyhsystem.ui.home.myagent.bean.MyAgentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 养护通知单接收(下派通知单)
 */
public class DispatchNoticeListActivity extends BaseJxyhActivity {
    @BindView(R.id.rc_content)
    RecyclerView rcDispatch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_top_show)
    LinearLayout layoutTop;
    @BindView(R.id.ll_refresh_layout)
    LinearLayout linearLayout;

    /**
     * Backing list for the adapter. Adapter positions match indices here, and onItemClick relies
     * on that.
     */
    private List<MyAgentBean> myAgentBeans = new ArrayList<>();
    private DispatchNoticeListAdapter disAdapter;
    /**
     * Page index sent to the server, starting at 1. It is reset to 1 on refresh and increased on
     * load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Sent unchanged as the status field of every list request.
     */
    private String status = "0";
    private ApiRequest apiRequest;
    /**
     * Footer text shown under a non-empty list once the last page has arrived.
     */
    private TextView tvNoMore;

    @Override
    public void init() {
        // The request helper is obtained through registLogic and kept for getListData.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        layoutTop.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        disAdapter = new DispatchNoticeListAdapter();
        // The empty view appears while the adapter holds no rows; the footer carries tvNoMore.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.dialog_null_view, null);
        disAdapter.setEmptyView(emptyView);
        View foot = LayoutInflater.from(mContext).inflate(R.layout.item_refresh_foot, null);
        tvNoMore = foot.findViewById(R.id.tv_no_more);
        disAdapter.addFooterView(foot);

        rcDispatch.setLayoutManager(new LinearLayoutManager(this));
        rcDispatch.setAdapter(disAdapter);
        disAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click arriving while the list is empty. The tapped bean is
                // passed as a Serializable extra under "patrol_data".
                if (myAgentBeans.size() > 0) {
                    Intent intent = new Intent(mContext, DispatchNoticeActivity.class);
                    intent.putExtra("patrol_data", (Serializable) myAgentBeans.get(position));
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. If that request fails, onErrorResponse steps
                // pageNum back so the same page is requested again.
                pageNum ++;
                getListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getListData();
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires onRefresh, so the list reloads from page 1 each time the screen
        // returns to the foreground, including on return from the detail screen.
        refreshLayout.autoRefresh();
    }

    private void getListData(){
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("status", status);
        apiRequest.getDiseaseDistributeList(map,R.id.get_myagent_list);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_dispatch_notice_list;
    }

    @Override
    protected void initToolbar() {
        new BaseActivity.TitleBuilder(mContext).setTitle("下派通知单接收").setShowToolbar(true).setShowBackEnable(true).build();
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        if(msg.what == R.id.get_myagent_list){
            // Both finish calls run whichever gesture started the request, so neither indicator
            // keeps spinning.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            BasePageBean pageBean = (BasePageBean) result.getData();
            // A first page replaces the list and later pages are appended. For example, refreshing
            // after three pages of 10 leaves only the fresh 10 rows.
            if ( pageNum == 1) {
                myAgentBeans.clear();
            }
            myAgentBeans.addAll(pageBean.getRows());
            disAdapter.setNewData(myAgentBeans);
            // Fewer than 10 rows marks the last page. With 7 rows back, load-more is switched off
            // and the footer shows only if the list holds something. A full page of 10 keeps
            // load-more on and hides the footer.
            if(pageBean.getRows().size()<10){
                if(myAgentBeans.size()>0){
                    tvNoMore.setVisibility(View.VISIBLE);
                }else{
                    tvNoMore.setVisibility(View.GONE);
                }
                refreshLayout.setEnableLoadMore(false);
            }else{
                tvNoMore.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a failed load-more is undone; a failed refresh leaves pageNum at 1. Example:
        // load-more moves pageNum from 2 to 3, the request fails, and pageNum returns to 2.
        if (msg.what == R.id.get_myagent_list && pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    protected void afterReLoginAction(List<Integer> needLoginRequestsId) {

    }
}
