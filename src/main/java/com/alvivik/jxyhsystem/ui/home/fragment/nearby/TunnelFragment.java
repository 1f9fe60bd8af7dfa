/*
 * Shows tunnels near the device in a paged, pull-to-refresh list, using the location received over
 * the event bus. The first get_home_location event stores the fix and calls getRefashList. Page-1
 * loads are routed through autoRefresh so the refresh listener re-enters getRefashList, and only
 * then is the request sent. onResponse replaces or extends the shared row list and turns load-more
 * on or off by page size. Tapping a row opens AddMarkActivity, and tapping a child view starts
 * navigation from the stored fix to the tunnel.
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
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearTunnelBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TunnelFragment extends BaseFragment {
    @BindView(R.id.rc_content)
    RecyclerView rcList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NearByListAdapter listAdapter;
    private TextView tvNoMore;
    /**
     * Backing list handed to the adapter; click positions index straight into it, so it must stay
     * in step with what the adapter shows.
     */
    private List<Object> listList = new ArrayList<>();
    /**
     * One-based page index: onLoadMore increments it, onRefresh resets it to 1, and a failed
     * load-more steps it back.
     */
    private int      pageNum      = 1;
    private ApiRequest apiRequest;
    /**
     * Empty until the first setUserVisibleStatus call; after that, becoming visible triggers a
     * refresh.
     */
    private String   isFirst      = "";

    public static TunnelFragment getNewInstance() {
        return new TunnelFragment();
    }

    @Override
    public void init() {
        apiRequest = registLogic(new ApiRequest(this, getActivity()));
        listAdapter = new NearByListAdapter();
        // The empty view shows when no rows exist; the footer's tv_no_more is shown or hidden in
        // onResponse.
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_null_view, null);
        listAdapter.setEmptyView(mView);
        View foot = LayoutInflater.from(getActivity()).inflate(R.layout.item_refresh_foot, null);
        tvNoMore = foot.findViewById(R.id.tv_no_more);
        listAdapter.addFooterView(foot);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               try {
                   // Route runs from the stored fix to the tunnel, with gdy in the latitude slot
                   // and gdx in the longitude slot; any failure is only printed.
                   NearTunnelBean.RowsBean rowsBean=(NearTunnelBean.RowsBean) listList.get(position);
                   double gdy=rowsBean.getGdy();
                   double gdx=rowsBean.getGdx();
                   navigation(getContext(),mapLocation.getLatitude(), mapLocation.getLongitude(), gdy, gdx);
               }catch (Exception e) {
                e.printStackTrace();
               }
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //添加标注
                NearTunnelBean.RowsBean bean=(NearTunnelBean.RowsBean) listList.get(position);
                // The tunnel's gdy and gdx go out as lat and lon, with type 1 and the whole row as
                // data.
                Intent intent=new Intent(getActivity(),AddMarkActivity.class);
                intent.putExtra("lat",bean.getGdy());
                intent.putExtra("lon",bean.getGdx());
                intent.putExtra("type",1);
                intent.putExtra("data",bean);
                startActivity(intent);


            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getRefashList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getRefashList();
            }
        });

        refreshLayout.finishRefresh(true);
        // Does nothing until a location has arrived; getEventPost repeats the call then.
        getRefashList();
    }

    /**
     * Stays null until the first get_home_location event; later events overwrite it.
     */
    private AMapLocation mapLocation = null;

    private void getRefashList() {
        if (mapLocation == null) {
            return;
        }
        double lat = mapLocation.getLatitude();
        double lon = mapLocation.getLongitude();
        // Example: with pageNum 1 and no refresh running, autoRefresh fires onRefresh, which calls
        // here again, and the request is only sent once isRefreshing() reports true.
        if (pageNum == 1 && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
            return;
        }
        refreshLayout.finishRefresh();
        // R.id.rc_select is the request code that onResponse and onErrorResponse match on.
        apiRequest.getNearTunnel(lat, lon, pageNum, R.id.rc_select);
    }

    @Override
    protected void onResponse(Message requestMsg) {
        super.onResponse(requestMsg);
        BaseResult result = (BaseResult) requestMsg.obj;
        if (requestMsg.what == R.id.rc_select) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            NearTunnelBean bean = (NearTunnelBean) result.getData();
            // Page 1 replaces the list; later pages append to it.
            if (pageNum == 1) {
                listList.clear();
            }
            listList.addAll(bean.getRows());
            listAdapter.setNewData(listList);
            // Ten rows count as a full page: 10 rows keep load-more on, 7 rows show the no-more
            // footer and stop load-more, and 0 rows hide the footer and stop load-more.
            if (bean.getRows().size() < 10) {
                if (bean.getRows().size()>0) {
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
    protected void afterReLoginAction(List<Integer> errorRequestCodes) {

    }

    @Override
    protected void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Both indicators stop so neither spinner is left running; a failed load-more steps
        // pageNum back so that page is asked for again.
        if (refreshLayout.isLoading() && (msg.what == R.id.rc_select || !(msg.obj instanceof BaseResult))) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onInvaildToken() {
    }

    @Override
    public int getContentView() {
        // The layout must contain rc_content and refreshLayout, because the view binding requires
        // both.
        return R.layout.fragment_bridge;
    }


    @Override
    public void setUserVisibleStatus(boolean isVisibleToUser) {
        // The first call only marks isFirst; later visible calls refresh, provided the views are
        // bound.
        if (isVisibleToUser&&isFirst.equals("1")) {
           if(refreshLayout!=null)
               refreshLayout.autoRefresh();
        } else {
            isFirst = "1";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventPost(MsgBean msgBean){
        if (msgBean.getMsgId()==R.id.get_home_location){
            // Only the first fix starts a load; later fixes just update the origin used by
            // navigation and by the next refresh.
            if (mapLocation==null){
                mapLocation=(AMapLocation) msgBean.getData();
                getRefashList();
            }else {
                mapLocation=(AMapLocation) msgBean.getData();
            }

        }
    }
}
