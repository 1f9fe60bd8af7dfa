/*
 * Shows a paged list of disease dispatch records with pull-to-refresh and load-more. Refresh
 * resets pageNum to 1, load-more increments it, and both send the same list request.
 * onSuccessResponse then either replaces or extends inferList depending on pageNum. A page with
 * fewer than 10 rows is treated as the last one: the "no more" footer appears and load-more is
 * switched off. Tapping a row opens DiseaseInferActivity for that record. Every onResume triggers
 * a refresh, so the list reloads each time the screen returns.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior;

import android.content.Intent;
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
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.adapter.DiseaseInferListAdapter;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.DiseaseInferBean;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.DiseaseInferRowsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 病害下派--列表
 */

public class DiseaseInferListActivity extends BaseJxyhActivity {
    /**
     * Assigned from rc_content and refreshLayout by DiseaseInferListActivity_ViewBinding.
     */
    RecyclerView rcInfer;
    SmartRefreshLayout refreshLayout;
    private ApiRequest apiRequest;
    private DiseaseInferListAdapter inferAdapter;
    /**
     * 1-based page counter shared by the refresh listener and both response handlers; a value of 1
     * tells onSuccessResponse to replace the list.
     */
    private int pageNum = 1;
    private TextView tvNoMore;
    private DiseaseInferBean inferBean;
    /**
     * Accumulates rows across all loaded pages, and the adapter is handed this same list after
     * every response.
     */
    private List<DiseaseInferRowsBean> inferList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_prosupple;
    }

    @Override
    public void init() {
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        inferAdapter = new DiseaseInferListAdapter();
        View empty = LayoutInflater.from(mContext).inflate(R.layout.dialog_null_view, null);
        inferAdapter.setEmptyView(empty);
        // The footer's text view is kept in tvNoMore so onSuccessResponse can show or hide it.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.item_refresh_foot, null);
        tvNoMore = (TextView) footView.findViewById(R.id.tv_no_more);
        inferAdapter.addFooterView(footView);
        rcInfer.setLayoutManager(new LinearLayoutManager(this));
        rcInfer.setAdapter(inferAdapter);
        rcInfer.setHasFixedSize(true);
        rcInfer.setNestedScrollingEnabled(false);
        inferAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DiseaseInferRowsBean rowsBean = (DiseaseInferRowsBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, DiseaseInferActivity.class);
                // Ids go into the intent as strings, built by concatenating them with "".
                intent.putExtra("sgdwId", "" + rowsBean.sgDeptId);
                intent.putExtra("id", "" + rowsBean.id);
                // The flag is set to "0" only on this path; opening the screen from the toolbar
                // leaves it at whatever value it already had.
                Constants.DISEASE_INFER_SHOW = "0";
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the response arrives; onErrorResponse steps it
                // back if the request fails.
                pageNum++;
                apiRequest.getDiseaseDistributeYhzList("" + pageNum, R.id.get_disease_infer_list);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear inferList before adding rows.
                pageNum = 1;
                apiRequest.getDiseaseDistributeYhzList("" + pageNum, R.id.get_disease_infer_list);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires onRefresh, so returning from DiseaseInferActivity reloads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult<DiseaseInferBean> result = (BaseResult<DiseaseInferBean>) msg.obj;
        if (msg.what == R.id.get_disease_infer_list) {
            {
                // Both indicators are finished because the response may answer either a refresh or
                // a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                inferBean = result.getData();
                // For example, a refresh answer (page 1) with 10 rows leaves 10 in the list, and a
                // following page 2 with 10 rows makes it 20.
                if (pageNum == 1) {
                    inferList.clear();
                }
                inferList.addAll(inferBean.rows);
                inferAdapter.setNewData(inferList);
                // Example: page 3 returns 4 rows, so the footer shows and load-more stops. If page
                // 1 returns 0 rows, the list is empty and the footer is hidden, leaving only the
                // empty view. A full page of exactly 10 keeps load-more on, even if the next page
                // turns out to be empty.
                if (inferBean.rows.size()<10){
                    if (inferList.size()>0){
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
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Undoes the increment from onLoadMore: if loading page 3 fails, pageNum returns to 2, so
        // the next load-more asks for page 3 again.
        if (msg.what == R.id.get_disease_infer_list && pageNum > 1) {
            pageNum--;
        }
        // Runs for every failed request so that neither spinner is left running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initToolbar() {
        // The add button opens DiseaseInferActivity without any extras, unlike a row tap, which
        // passes sgdwId and id.
        new BaseActivity.TitleBuilder(mContext)
                .setTitle("病害下派")
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .setShowRightImgEnable(true)
                .setRightDrawableId(R.mipmap.ic_toolbar_add)
                .setOnRightImgClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtil.startActivity(mContext, DiseaseInferActivity.class);
                    }
                })
                .build();
    }

    @Override
    protected void afterReLoginAction(List<Integer> ids) {

    }

}
