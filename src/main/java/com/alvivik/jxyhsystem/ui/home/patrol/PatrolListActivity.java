/*
 * Shows a paged, pull-to-refresh list of patrol records, lets the user open a record or delete it
 * after a confirmation dialog, and opens a new-patrol screen from the toolbar. init wires the
 * adapter, its empty and footer views, and the click and refresh listeners. onResume starts a
 * refresh, and the refresh listener requests page 1. Results come back to onSuccessResponse or
 * onErrorResponse, keyed by the request id passed with each call. pageNum and patrolList are the
 * shared paging state, and deletePos carries the tapped row from the click to the delete result.
 */
package com.alvivik.jxyhsystem.ui.home.patrol;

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
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.patrol.adapter.PatrolAdapter;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolRowsBean;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.jxyhsystem.util.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class PatrolListActivity extends BaseJxyhActivity {

    @BindView(R.id.rc_content)
    RecyclerView rcPatrol;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Footer text shown once the last page has arrived and the list holds at least one row.
     */
    private TextView tvNoMore;

    private ApiRequest apiRequest;

    private PatrolAdapter patrolAdapter;

    /**
     * 1-based page sent with each list request: reset to 1 on refresh, raised on load-more, and
     * lowered again if a later page fails.
     */
    private int pageNum = 1;

    /**
     * Rows gathered across all loaded pages; the adapter is handed this same list object on every
     * page result.
     */
    private List<PatrolRowsBean> patrolList = new ArrayList<>();

    /**
     * Adapter position of the last tapped child view, read by the delete success branch to remove
     * that row.
     */
    private int deletePos;

    @Override
    public int getLayoutID() {
        return R.layout.activity_patrol;
    }

    @Override
    public void init() {

        // The request object is built with this activity, and its results are told apart in the
        // response handlers by the id given to each call.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));

        patrolAdapter = new PatrolAdapter();

        // Shown by the adapter instead of rows when it has no data, for example when page 1
        // returns nothing.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.dialog_null_view, null);
        patrolAdapter.setEmptyView(emptyView);

        // The footer is added once, so it stays below all rows however many pages are appended.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.item_refresh_foot, null);
        tvNoMore = footView.findViewById(R.id.tv_no_more);
        patrolAdapter.addFooterView(footView);

        rcPatrol.setLayoutManager(new LinearLayoutManager(this));
        rcPatrol.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        rcPatrol.setAdapter(patrolAdapter);

        patrolAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Stored before the dialog opens because the delete request finishes later, and
                // onSuccessResponse removes the row at this position.
                deletePos = position;

                PatrolRowsBean patrolBean = (PatrolRowsBean) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.bt_delete:

                        new CustomMsgDialog(mContext)
                                .setMessage("确定要删除该条巡查吗？")
                                .setPositive("确定")
                                .setNegative("取消")
                                .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        showProgress();
                                        // The numeric id is sent as a string, and the result comes
                                        // back under R.id.delete_patrol_by_id.
                                        apiRequest.deletePatrolById(patrolBean.id + "", R.id.delete_patrol_by_id);
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                }).show();

                        break;
                    case R.id.rl:

                        // Pile numbers are parsed into global Constants before the detail screen
                        // opens, so for example "12.5" becomes 12.5. parseDouble throws on null or
                        // non-numeric text.
                        Constants.PILE_NO_START_KM = Double.parseDouble(patrolBean.startZhNum);
                        Constants.PILE_NO_END_KM = Double.parseDouble(patrolBean.endZhNum);

                        // Extras: the tag "PatrolListActivity" under from_page, and the whole row
                        // bean under patrol_bean.
                        Bundle bundle = new Bundle();
                        bundle.putString("from_page", "PatrolListActivity");
                        bundle.putSerializable("patrol_bean", patrolBean);
                        AppUtil.startActivity(mContext, PatrolIngNewActivity.class, bundle);
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The page is advanced before the request; onErrorResponse steps it back if this
                // page fails.
                pageNum++;

                apiRequest.getPatrolAllList("" + pageNum, "1", R.id.get_patrol_list);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Restarting at page 1 makes the success handler clear the old rows before adding
                // the new ones.
                pageNum = 1;

                apiRequest.getPatrolAllList("" + pageNum, "1", R.id.get_patrol_list);
            }
        });

    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_patrol_list:

                // Both indicators are stopped because the result may answer either a refresh or a
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                PatrolBean patrolBean = (PatrolBean) baseResult.getData();

                // Page 1 replaces the list and later pages append to it.
                if (pageNum == 1) {
                    patrolList.clear();
                }

                patrolList.addAll(patrolBean.rows);
                patrolAdapter.setNewData(patrolList);

                // 不足一页时视为已无更多数据
                if (patrolBean.rows.size() < 10) {
                    // Example with 23 records: pages 1 and 2 return 10 rows each, so load-more
                    // stays on. Page 3 returns 3 rows, so the footer shows and load-more turns
                    // off. If page 1 returns 0 rows, the footer is hidden and the empty view
                    // stands alone.
                    if (patrolList.size() > 0) {
                        tvNoMore.setVisibility(View.VISIBLE);
                    } else {
                        tvNoMore.setVisibility(View.GONE);
                    }
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    tvNoMore.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadMore(true);
                }

                break;
            case R.id.delete_patrol_by_id:

                // Removes the row from the shared list at the position saved at tap time, then
                // redraws the whole list.
                patrolList.remove(deletePos);
                patrolAdapter.notifyDataSetChanged();

                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // page 1 is never lowered.
        if (msg.what == R.id.get_patrol_list && pageNum > 1) {
            pageNum--;
        }
        // Only a failed delete shows the server's message; a failed list request just stops the
        // indicators.
        if (msg.what == R.id.delete_patrol_by_id) {
            showToast(baseResult.getMsg());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads page 1 each time the screen returns, so records started or changed in the
        // screens opened from here are shown.
        refreshLayout.autoRefresh();
    }

    /**
     * Nothing is requested again after a re-login.
     */
    @Override
    protected void afterReLoginAction(List<Integer> loginActionWhat) {

    }

    @Override
    protected void initToolbar() {
        // Toolbar with a back button and a right-side add icon that opens PatrolEntryNewActivity.
        new BaseActivity.TitleBuilder(mContext)
                .setTitle("日常巡查")
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .setShowRightImgEnable(true)
                .setRightDrawableId(R.mipmap.ic_toolbar_add)
                .setOnRightImgClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtil.startActivity(mContext, PatrolEntryNewActivity.class);
                    }
                }).build();
    }

}
