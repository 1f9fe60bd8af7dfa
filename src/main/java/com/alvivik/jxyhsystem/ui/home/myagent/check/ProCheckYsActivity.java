/*
 * Shows a pull-to-refresh, paged list of acceptance-confirmation items, and opens a detail screen
 * for the tapped item. init wires up the adapter, its empty view and footer, the item click and
 * the refresh listeners, then starts a refresh. Each refresh or load-more calls getConfirmYsList
 * with the tag R.id.get_check_confirm_ys. onSuccessResponse then merges the returned rows into
 * checkList. pageNum is the state these steps share: the listeners reset or advance it before the
 * request, success handling reads it to choose replace or append, and error handling steps back a
 * failed load-more. An EventBus event of type 12 reloads the list from the first page.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.check;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.myagent.adapter.ProCheckYsAdapter;
import com.alvivik.jxyhsystem.ui.home.myagent.bean.CheckYsBean;
import com.alvivik.jxyhsystem.ui.home.myagent.bean.CheckYsDataBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验收确认
 */

public class ProCheckYsActivity extends BaseJxyhActivity {
    /**
     * 列表
     */
    RecyclerView rcCheck;
    /**
     * Both view fields are assigned by the companion binding class, and they are null before it
     * runs and after unbind.
     */
    SmartRefreshLayout refreshLayout;
    private ApiRequest apiRequest;
    private int pageNum = 1;
    private ProCheckYsAdapter adapter;
    private TextView tvNoMore;
    /**
     * Holds every loaded page. It is cleared only when page 1 arrives, so a refresh replaces the
     * rows and a load-more appends to them.
     */
    private List<CheckYsBean> checkList = new ArrayList<>();
    @Override
    protected void afterReLoginAction(List<Integer> callBackCodeList) {

    }

    @Override
    public void init() {
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        adapter = new ProCheckYsAdapter();
         // The adapter shows this view while it has no items.
         View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_null_view, null);
        adapter.setEmptyView(view);
        // The footer carries tvNoMore, which is shown under a non-empty list once the last page
        // has loaded.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.item_refresh_foot, null);
        tvNoMore = footView.findViewById(R.id.tv_no_more);
        adapter.addFooterView(footView);
        rcCheck.setLayoutManager(new LinearLayoutManager(this));
        rcCheck.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives the tapped bean and a from_page value naming this
                // screen.
                CheckYsBean checkYsBean = (CheckYsBean)adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("from_page","ProCheckYsActivity");
                bundle.putSerializable("check_bean",checkYsBean);
                AppUtil.startActivity(mContext,ProCheckDetailActivity.class,bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request so the response handler sees the
                // page being loaded; onErrorResponse steps it back if the request fails.
                pageNum ++;
                apiRequest.getConfirmYsList(pageNum+"","1",
                        R.id.get_check_confirm_ys);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                apiRequest.getConfirmYsList(pageNum + "","1",
                        R.id.get_check_confirm_ys);
            }
        });
        // Triggers onRefresh, so page 1 loads as soon as the screen opens.
        refreshLayout.autoRefresh();

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_agent_pro;
    }


    @Override
    protected void initToolbar() {
        new TitleBuilder(mContext).setShowToolbar(true).setShowBackEnable()
                .setTitle("验收确认").setShowRightAction(true).build();
    }


    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        final BaseResult baseResult = (BaseResult) msg.obj;
        if (msg.what == R.id.get_check_confirm_ys){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            CheckYsDataBean checkDataBean = (CheckYsDataBean) baseResult.getData();
            List<CheckYsBean> dataList = checkDataBean.rows;
            // Page 1 means a refresh, so the old rows are dropped before the new ones are added.
            if (pageNum == 1){
                checkList.clear();
            }
            checkList.addAll(dataList);
            adapter.setNewData(checkList);
            // A page with fewer than 10 rows counts as the last one. Example: a refresh that
            // returns 7 rows leaves 7 in the list, shows the footer and turns load-more off. A
            // refresh that returns 0 hides the footer so only the empty view shows. A full page of
            // 10 keeps load-more on, so a total that is an exact multiple of 10 takes one extra
            // empty request to finish.
            if (dataList.size() < 10){
                if (checkList.size() > 0){
                    tvNoMore.setVisibility(View.VISIBLE);
                } else {
                    tvNoMore.setVisibility(View.GONE);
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
        // Stops the spinners so the user can pull again. A failed load-more steps pageNum back so
        // the same page is requested next time.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (msg.what == R.id.get_check_confirm_ys && pageNum > 1) {
            pageNum--;
        }
    }
    /**
     * 刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        // Only an event of type 12 reloads from page 1, and other types are ignored. It runs on
        // the main thread because it drives the refresh layout.
        if (event.getMsgType() == 12) {
            refreshLayout.autoRefresh();
        }
    }
}
