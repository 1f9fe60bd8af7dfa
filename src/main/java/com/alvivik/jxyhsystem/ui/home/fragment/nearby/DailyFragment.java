/*
 * Shows a paged list of rows fetched with getNearPatrolRecordList around the device's current
 * location, with pull-to-refresh and load-more. Loading waits for the first location from
 * getEventPost, which calls getRefashList. For page 1, getRefashList goes through autoRefresh so
 * the request is sent from onRefresh. The reply returns to onResponse tagged R.id.rc_nearby_menu,
 * which replaces or extends listList and turns load-more on or off. A failed request also puts a
 * new empty view on the adapter. pageNum, listList and mapLocation are shared by the listeners,
 * the callbacks and the event handler.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.nearby;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvivik.baselib.base.BaseFragment;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.ui.home.bean.MsgBean;
import com.alvivik.jxyhsystem.ui.home.fragment.AddMarkActivity;
import com.alvivik.jxyhsystem.ui.home.fragment.adapter.NearByListAdapter;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearPatrolRecordListBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyFragment extends BaseFragment {
    @BindView(R.id.rc_content)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ApiRequest apiRequest;
    private NearByListAdapter listAdapter;
    /**
     * Rows from every page loaded since the last page-1 reply; the adapter is given this same
     * list, and both click handlers index into it by position.
     */
    private List<Object> listList = new ArrayList<>();
    /**
     * 1-based page to ask for next: 1 after a refresh, raised by load-more, lowered again when a
     * load-more fails.
     */
    private int pageNum = 1;
    /**
     * Set to "1" by the first setUserVisibleStatus call; only calls after that trigger a refresh.
     */
    private String isFirst = "";

    /**
     * Latest location from the home location event. While it is null, nothing is requested and the
     * navigate click fails into its catch.
     */
    private AMapLocation mapLocation = null;
    private TextView tvNoMore;

    public static DailyFragment getNewInstance() {
        DailyFragment fragment = new DailyFragment();
        return fragment;
    }

    @Override
    public int getContentView() {
        // Uses the same layout as BridgeFragment and RepairFragment, which has the R.id.rc_content
        // and R.id.refreshLayout views bound above.
        return R.layout.fragment_bridge;
    }

    @Override
    protected void onInvaildToken() {

    }


    @Override
    protected void afterReLoginAction(List<Integer> msgIds) {

    }

    @Override
    public void init() {
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, getActivity()));
        listAdapter = new NearByListAdapter();

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_null_view, null);
        listAdapter.setEmptyView(emptyView);

        //底部布局
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_refresh_foot, null);
        tvNoMore = footView.findViewById(R.id.tv_no_more);
        listAdapter.addFooterView(footView);

        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try{
                    NearPatrolRecordListBean.RowsBean rowsBean = (NearPatrolRecordListBean.RowsBean) listList.get(position);
                    double lat = rowsBean.getGdy();
                    double lon= rowsBean.getGdx();
                    // Navigates from the stored location to the row's gdy/gdx point. Any
                    // exception, for example while mapLocation is null, is printed and the click
                    // is ignored.
                    navigation(getContext(),mapLocation.getLatitude(),mapLocation.getLongitude(),lat,lon);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NearPatrolRecordListBean.RowsBean rowsBean = (NearPatrolRecordListBean.RowsBean) listList.get(position);
                // Opens AddMarkActivity on the row, with type 2 for this list and the row under
                // "data".
                Intent intent = new Intent(getActivity(), AddMarkActivity.class);
                intent.putExtra("lat",rowsBean.getGdy());
                intent.putExtra("lon",rowsBean.getGdx());
                intent.putExtra("type",2);
                intent.putExtra("data", rowsBean);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum = pageNum + 1;
                getRefashList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 again; since the header is now refreshing, getRefashList sends the
                // request directly.
                pageNum = 1;
                getRefashList();
            }
        });
        refreshLayout.finishRefresh(true);
        // Returns at once while mapLocation is null; the first location event then starts the
        // load.
        getRefashList();

    }

    private void getRefashList() {
        // With no location there is nothing to search around, so no request is made and pageNum
        // stays unchanged.
        if (mapLocation==null){
            return;
        }
        double lat=mapLocation.getLatitude();
        double lon=mapLocation.getLongitude();
        // For page 1 outside a refresh, autoRefresh shows the header and fires onRefresh above,
        // which calls this method again with isRefreshing true.
        if (pageNum == 1 && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
            return;
        }
        refreshLayout.finishRefresh();
        // R.id.rc_nearby_menu only tags the request; onResponse and onErrorResponse compare
        // msg.what with it.
        apiRequest.getNearPatrolRecordList(lat,lon, pageNum, R.id.rc_nearby_menu);
    }


    @Override
    protected void onResponse(Message msg) {
        super.onResponse(msg);
        BaseResult res = (BaseResult) msg.obj;
        if (msg.what == R.id.rc_nearby_menu) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            NearPatrolRecordListBean entity = (NearPatrolRecordListBean) res.getData();
            // Page 1 replaces the list and later pages append: 10 rows and then 3 rows leave 13 in
            // listList.
            if (pageNum == 1) {
                listList.clear();
            }
            listList.addAll(entity.getRows());
            listAdapter.setNewData(listList);
            // Fewer than 10 rows marks the last page. With 3 rows the end text shows and load-more
            // goes off; with 0 rows the text is hidden and load-more is also off; with 10 rows
            // load-more stays on.
            if (entity.getRows().size() < 10) {
                if (entity.getRows().size() > 0) {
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
    protected void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Only a failed load-more steps pageNum back: a failed page 3 leaves pageNum at 2, so the
        // next load-more asks for 3 again.
        if (refreshLayout.isLoading() && (msg.what == R.id.rc_nearby_menu || !(msg.obj instanceof BaseResult))) {
            pageNum = pageNum - 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Puts a fresh empty view on the adapter after a failed request as well. listList is
        // left as it is, and a failed later page is asked for again on the next load-more.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_null_view, null);
        listAdapter.setEmptyView(emptyView);

    }

    @Override
    public void setUserVisibleStatus(boolean isUserVisible) {
        // The first call only sets isFirst, whatever its argument. Each later visible call reloads
        // from page 1. refreshLayout is null-checked in case the views are not bound yet.
        if (isUserVisible && isFirst.equals("1")) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        } else {
            isFirst = "1";
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventPost(MsgBean msgBean) {
        // Runs on the main thread. Only the first location starts a load; later ones just replace
        // mapLocation for navigation and for later requests.
        if (msgBean.getMsgId() == R.id.get_home_location) {
            if (mapLocation==null){
                mapLocation = (AMapLocation) msgBean.getData();
                getRefashList();
            }else {
                mapLocation = (AMapLocation) msgBean.getData();
            }

        }
    }
}
