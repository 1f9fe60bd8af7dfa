/*
 * Shows a paged, location-based list of tunnels from the server beside a list of tunnel
 * inspections held on the device for the signed-in user, and sends a tapped row to the entry or
 * in-progress inspection screen. init restores the user's held rows and disease records from
 * BaseInfoSP, wires both lists and starts a refresh. onRefresh and onLoadMore request pages, and
 * onSuccessResponse merges them into tunnelList while dropping ids that are already held. Events
 * from the inspection screens add, replace or remove held rows and disease records in
 * tunnelSaveList and addBeanList. On back, saveLocalData writes both lists back under the user's
 * id and finishes the activity, and a filter popup sets the road and name sent with each request.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.api.base.BaseJxyhLocationActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeRoadBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.adapter.TunnelAdapter;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.adapter.TunnelSaveAdapter;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDisBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelIngBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelRowsBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.beansave.TunnelDisSaveBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.beansave.TunnelSaveBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.popview.EasyPopup;
import com.alvivik.jxyhsystem.util.common.NotificationUtil;
import com.alvivik.jxyhsystem.util.common.TimeUtils;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TunnelListActivity extends BaseJxyhLocationActivity {

    /**
     * Server list of tunnels near the current location, drawn by tunnelAdapter from tunnelList.
     */
    @BindView(R.id.rc_tunnel)
    RecyclerView rcTunnel;
    /**
     * List of inspections held on the device, drawn by saveAdapter from tunnelSaveList.
     */
    @BindView(R.id.rc_tunnel_save)
    RecyclerView rcTunnelSave;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown once the last page has arrived; each refresh hides it again and re-enables load-more.
     */
    @BindView(R.id.tv_no_more)
    TextView tvNoMore;
    /**
     * Anchor for the filter popup and the view it dims.
     */
    @BindView(R.id.ll_popup_position)
    LinearLayout llPopupPosition;
    /**
     * Network tip banner, hidden by onClick.
     */
    @BindView(R.id.rl_network_tip)
    RelativeLayout rlNetWorkTip;

    private TunnelAdapter tunnelAdapter;
    private TunnelSaveAdapter saveAdapter;
    /**
     * Set on each tap to the held disease record whose bridgeTunnelId matches the row, and by
     * event 28 to the record sent back.
     */
    private TunnelDiseaseBean addBean;     //添加页面回传数据
    private ApiRequest apiRequest;
    private BaseInfoSP baseInfoSP;
    /**
     * Every user's held rows as stored under SP_KEY_TUNNEL_SAVE_LIST; only the entry whose userId
     * matches userBean is read and written here.
     */
    private TunnelSaveBean tunnelSaveBean;
    /**
     * Every user's held disease records as stored under SP_KEY_TUNNEL_UPLOAD_LIST, looked up per
     * user in the same way.
     */
    private TunnelDisSaveBean tunnelDisSaveBean;
    /**
     * The current user's entry within tunnelSaveBean; saveLocalData rebuilds its rows from
     * tunnelSaveList before storing.
     */
    private TunnelBean tunnelBeanUP;
    private TunnelDisBean tunnelDisBeanUP;
    private UserBean userBean;
    /**
     * 1-based page to request; a load-more increments it first, and onErrorResponse rolls it back
     * if that page fails.
     */
    private int pageNum = 1;
    /**
     * Server rows shown in rcTunnel; they grow page by page and are cleared by an online refresh.
     */
    private List<TunnelRowsBean> tunnelList = new ArrayList<>();
    /**
     * Rows added through event 28 get status "2".
     */
    private List<TunnelRowsBean> tunnelSaveList = new ArrayList<>();//没有上传的
    /**
     * Disease records held per tunnel, at most one per bridgeTunnelId as kept by the upsert in
     * event 28.
     */
    private List<TunnelDiseaseBean> addBeanList = new ArrayList<>();
    /**
     * Filter values sent with every list request; the popup sets them and reset empties them.
     */
    private String roadId = "";
    private String tunnelName = "";
    private EasyPopup popTunnel;
    private OptionLayout opRoad;
    private EditText etTunnelName;
    /**
     * roadList and roadStrList are index-aligned: the picker shows roadStrList, and onSelectItem
     * reads the id at the same index from roadList.
     */
    private List<BridgeRoadBean> roadList = new ArrayList<>();
    private List<String> roadStrList = new ArrayList<>();


    @Override
    public int getLayoutID() {
        return R.layout.activity_tunnel;
    }

    @Override
    public void init() {
        getPermission();
        // Request results come back through onSuccessResponse and onErrorResponse, told apart by
        // the R.id passed to each call.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        baseInfoSP = BaseInfoSP.getInstance();
        //初始化userBean
        Object obj = BaseInfoSP.getInstance().getValueByKey(mContext, Constants.SP_KEY_LOGIN_USER_INFO);
        if (obj instanceof UserBean) {
            userBean = (UserBean) obj;
        }
        //获取数据暂存和上传的数据
        Object isSaveBean = baseInfoSP.getValueByKey(mContext, Constants.SP_KEY_TUNNEL_SAVE_LIST);
        // Picks this user's entry: the loop stops at the first matching userId and copies its
        // rows; if it reaches the last index without a match, a fresh TunnelBean is made so
        // saveLocalData can append it. Example: entries for users 3 and 8 with current user 8 give
        // no match at i=0, then a match at i=1.
        if (isSaveBean instanceof TunnelSaveBean) {
            tunnelSaveBean = (TunnelSaveBean) isSaveBean;
            if (tunnelSaveBean.tunnelBeanList.size() > 0) {
                for (int i = 0; i < tunnelSaveBean.tunnelBeanList.size(); i++) {
                    if (tunnelSaveBean.tunnelBeanList.get(i).userId == userBean.getUserId()) {
                        tunnelBeanUP = tunnelSaveBean.tunnelBeanList.get(i);
                        tunnelSaveList.addAll(tunnelBeanUP.rows);
                        break;
                    }
                    if (i == tunnelSaveBean.tunnelBeanList.size() - 1) {
                        tunnelBeanUP = new TunnelBean();
                    }
                }
            }
        } else {
            // Nothing stored yet, so an empty store and a fresh entry for this user are started.
            tunnelSaveBean = new TunnelSaveBean();
            tunnelSaveBean.tunnelBeanList = new ArrayList<>();
            tunnelBeanUP = new TunnelBean();
        }
        Log.i("sampletag", new Gson().toJson(tunnelSaveBean, TunnelSaveBean.class));
        Object isSaveUpBean = baseInfoSP.getValueByKey(mContext, Constants.SP_KEY_TUNNEL_UPLOAD_LIST);
        // Same per-user lookup for held disease records, which fill addBeanList.
        if (isSaveUpBean instanceof TunnelDisSaveBean) {
            tunnelDisSaveBean = (TunnelDisSaveBean) isSaveUpBean;
            if (tunnelDisSaveBean.tunnelDisBeanList.size() > 0) {
                for (int i = 0; i < tunnelDisSaveBean.tunnelDisBeanList.size(); i++) {
                    if (tunnelDisSaveBean.tunnelDisBeanList.get(i).userId == userBean.getUserId()) {
                        tunnelDisBeanUP = tunnelDisSaveBean.tunnelDisBeanList.get(i);
                        addBeanList.addAll(tunnelDisBeanUP.diseaseList);
                        break;
                    }
                    if (i == tunnelDisSaveBean.tunnelDisBeanList.size() - 1) {
                        tunnelDisBeanUP = new TunnelDisBean();
                    }
                }
            }
        } else {
            tunnelDisSaveBean = new TunnelDisSaveBean();
            tunnelDisSaveBean.tunnelDisBeanList = new ArrayList<>();
            tunnelDisBeanUP = new TunnelDisBean();
        }
        Log.i("sampletag", new Gson().toJson(tunnelDisSaveBean, TunnelDisSaveBean.class));
        tunnelAdapter = new TunnelAdapter();
        rcTunnel.setLayoutManager(new LinearLayoutManager(this));
        rcTunnel.setAdapter(tunnelAdapter);
        rcTunnel.setHasFixedSize(true);
        rcTunnel.setNestedScrollingEnabled(false);
        // Chooses the screen by row status: null or "0" opens TunnelEntryActivity; "1" with
        // patrolFlag 1 opens TunnelIngActivity with any held disease record for that tunnel; "1"
        // with another flag opens the entry screen; any other status does nothing.
        tunnelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TunnelRowsBean tunnelRowsBean = (TunnelRowsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("tunnel_bean", tunnelRowsBean);
                if (tunnelRowsBean.status == null) {
                    AppUtil.startActivity(mContext, TunnelEntryActivity.class, bundle);
                } else {
                    switch (tunnelRowsBean.status) {
                        case "0":
                            AppUtil.startActivity(mContext, TunnelEntryActivity.class, bundle);
                            break;
                        case "1":
                            if (tunnelRowsBean.patrolFlag == 1) {
                                // Event 28 treats a bundle whose tunnel_from is
                                // "TunnelListActivity" as a server row to hold or replace.
                                bundle.putString("tunnel_from","TunnelListActivity");
                                if (addBeanList.size() > 0) {
                                    for (int i = 0; i < addBeanList.size(); i++) {
                                        if (tunnelRowsBean.id == addBeanList.get(i).bridgeTunnelId) {
                                            addBean = addBeanList.get(i);
                                            bundle.putSerializable("tunnel_add_bean", addBean);
                                            break;
                                        }
                                    }
                                }
                                AppUtil.startActivity(mContext, TunnelIngActivity.class, bundle);
                            } else {
                                AppUtil.startActivity(mContext, TunnelEntryActivity.class, bundle);
                            }
                            break;
                    }
                }
            }
        });
        saveAdapter = new TunnelSaveAdapter();
        rcTunnelSave.setLayoutManager(new LinearLayoutManager(this));
        rcTunnelSave.setAdapter(saveAdapter);
        rcTunnelSave.setHasFixedSize(true);
        rcTunnelSave.setNestedScrollingEnabled(false);
        // Shows the rows restored from storage before any server data arrives.
        saveAdapter.setNewData(tunnelSaveList);
        // Held rows always open the in-progress screen, with the disease record whose
        // bridgeTunnelId matches, if there is one.
        saveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TunnelRowsBean tunnelRowsBean = (TunnelRowsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("tunnel_bean", tunnelRowsBean);
                for (int i = 0; i < addBeanList.size(); i++) {
                    if (tunnelRowsBean.id == addBeanList.get(i).bridgeTunnelId) {
                        addBean = addBeanList.get(i);
                        bundle.putSerializable("tunnel_add_bean", addBean);
                        break;
                    }
                }
                // Event 28 has no branch for this tag, so a record that comes back with it only
                // updates addBeanList before the refresh.
                bundle.putString("tunnel_from","TunnelListSaveAdapter");
                AppUtil.startActivity(mContext, TunnelIngActivity.class, bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (AppUtil.isNetworkConnected(mContext)) {
                    pageNum++;
                    apiRequest.getTunnelList(pageNum + "", mapLocation.getLongitude() + "", mapLocation.getLatitude() + "", roadId, tunnelName, R.id.get_tunnel_list);
                } else {
                    AppUtil.toast(mContext, "您的网络有波动、请稍后再试");
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh needs a location fix, because the request sends longitude and
                // latitude.
                if (mapLocation == null) {
                    AppUtil.toast(mContext, "暂时无法获取当前位置，请稍后再试");
                    refreshLayout.finishRefresh();
                    return;
                }
                if (AppUtil.isNetworkConnected(mContext)) {       //联网刷新
                    // Starting over empties the list and requests page 1; onSuccessResponse then
                    // appends to the emptied list.
                    tunnelList.clear();
                    pageNum = 1;
                    tvNoMore.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadMore(true);
                    apiRequest.getTunnelList(pageNum + "", mapLocation.getLongitude() + "", mapLocation.getLatitude() + "", roadId, tunnelName, R.id.get_tunnel_list);
                } else {
                    // Offline, no request is made and the shown list is cut to rows with status
                    // "1" and patrolFlag 1, the ones whose tap opens the in-progress screen.
                    // Example: rows "0", "1"/flag 1 and "1"/flag 0 leave only the second.
                    refreshLayout.finishRefresh();
                    pageNum = 1;
                    tvNoMore.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadMore(true);
                    List<TunnelRowsBean> list = new ArrayList<>();
                    for (int i = 0; i < tunnelList.size(); i++) {
                        if ("1".equals(tunnelList.get(i).status) && tunnelList.get(i).patrolFlag == 1) {
                            list.add(tunnelList.get(i));
                        }
                    }
                    tunnelList.clear();
                    tunnelList = list;
                    tunnelAdapter.setNewData(tunnelList);
                }
            }
        });
        // Runs onRefresh through the layout, so the first page loads as init ends.
        refreshLayout.autoRefresh();
        // Offers to open the notification settings when notifications are off; cancelling only
        // closes the dialog.
        if (!NotificationUtil.isNotifyEnabled(this)) {
            new CustomDialog(this)
                    .setTitle("提示")
                    .setMessage("为了更好的实时作业\n请开启通知权限")
                    .setNegative("取消")
                    .setPositive("确定")
                    .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            NotificationUtil.JumperNotificationPersiSetting(TunnelListActivity.this);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    }).show();
        }
        initPopup();
    }

    /**
     * Builds the filter popup. The chosen road and name stay in roadId and tunnelName until the
     * next refresh reads them.
     */
    public void initPopup() {
        popTunnel = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.popup_tunnel)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View contentView, EasyPopup mEasyPopup) {
                        opRoad = contentView.findViewById(R.id.option_road);
                        etTunnelName = contentView.findViewById(R.id.et_tunnel_name);
                        opRoad.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Roads are fetched on the first tap only; the response handler
                                // fills roadStrList and opens the picker itself.
                                if (roadStrList.size() == 0) {
                                    showProgress();
                                    apiRequest.getBridgeRoad(R.id.bridge_get_road);
                                } else {
                                    opRoad.selectDialog(mContext, roadStrList, "路段");
                                }
                            }
                        });
                        opRoad.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
                            @Override
                            public void onSelectItem(int index, String item) {
                                // Uses the same index in roadList as in the picked roadStrList
                                // item.
                                roadId = roadList.get(index).getId() + "";
                                opRoad.setEditText(item);
                            }
                        });
                        contentView.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Applying the filter reloads from page 1 through onRefresh.
                                tunnelName = etTunnelName.getText().toString();
                                popTunnel.dismiss();
                                refreshLayout.autoRefresh();
                            }
                        });
                        contentView.findViewById(R.id.bt_reset).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reset clears the fields without reloading; the old results stay
                                // until confirm or another refresh.
                                roadId = "";
                                opRoad.setEditText("");
                                tunnelName = "";
                                etTunnelName.setText("");
                            }
                        });
                        contentView.findViewById(R.id.rl_popup_dismiss).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popTunnel.dismiss();
                            }
                        });
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .setDimValue(0.2f)
                .setDimView(llPopupPosition)
                .apply();
    }


    /**
     * Runs on the main thread: 27 reloads the list, 28 holds a tunnel and its disease record on
     * the device, and 29 drops the held row and record for a tunnel id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msg) {
        if (msg.getMsgType() == 27) {
            refreshLayout.autoRefresh();
        } else if (msg.getMsgType() == 28) {
            TunnelRowsBean tunnelRowsBean;
            Bundle bundle = msg.getBundle();
            String from = bundle.getString("tunnel_from");
            addBean = (TunnelDiseaseBean) bundle.getSerializable("tunnel_add_bean");   //暂存本地的数据
            // Upserts by bridgeTunnelId: a match is replaced, and reaching the last index without
            // one appends. Example: held ids 4 and 6 with incoming 9 give no match at i=0 and i=1,
            // so 9 is added after them.
            if (addBeanList.size() > 0) {
                for (int i = 0; i < addBeanList.size(); i++) {
                    if (addBean.bridgeTunnelId == addBeanList.get(i).bridgeTunnelId) {
                        addBeanList.set(i, addBean);
                        break;
                    }
                    if (i == addBeanList.size() - 1) {
                        addBeanList.add(addBean);
                    }
                }
            } else {
                addBeanList.add(addBean);
            }
            // From the entry screen, a new held row is built from the disease record and the
            // TunnelIngBean, marked status "2", and the tunnel is taken off the server list.
            if (from.equals("TunnelEntryActivity")) {
                TunnelIngBean tunnelIngBean = (TunnelIngBean) bundle.getSerializable("tunnel_ing_bean"); //暂存本地的数据
                tunnelRowsBean = new TunnelRowsBean();
                tunnelRowsBean.status = "2";
                tunnelRowsBean.pileNo = addBean.pileNo; //起始桩号
                tunnelRowsBean.id = addBean.bridgeTunnelId;    //隧道id
                tunnelRowsBean.createUserName = addBean.patrolRecordUser; //巡查人
                tunnelRowsBean.patrolCar = tunnelIngBean.patrolCar;
                tunnelRowsBean.patrolCarUserName = tunnelIngBean.patrolCarUserName;    //巡查负责人
                tunnelRowsBean.tunnelName = tunnelIngBean.bridgeTunnelName;           //隧道名称
                tunnelRowsBean.createTime = tunnelIngBean.createTime;
                tunnelRowsBean.roadLineName = tunnelIngBean.roadLineName == null ? "" : tunnelIngBean.roadLineName;    //路线名称
                // The tunnel's stake goes where rows from the server list hold it, for TunnelSaveAdapter.
                tunnelRowsBean.tunnelPileNo = tunnelIngBean.pileNo == null ? "" : tunnelIngBean.pileNo;    //桩号
                tunnelRowsBean.yhzName = tunnelIngBean.yhzDeptName;    //养护站名称
                tunnelSaveList.add(tunnelRowsBean);
                saveAdapter.setNewData(tunnelSaveList);
                if (tunnelList.size() > 0) {
                    for (int i = 0; i < tunnelList.size(); i++) {
                        if (addBean.bridgeTunnelId == tunnelList.get(i).id)
                            tunnelList.remove(i);

                    }
                }
                tunnelAdapter.notifyDataSetChanged();
            } else if (from.equals("TunnelListActivity")) {
                tunnelRowsBean = (TunnelRowsBean) bundle.getSerializable("tunnel_bean");//暂存本地的数据
                // If the tunnel is already held, only its row is replaced and redrawn. The early
                // return skips the status change, the server list, the log and the refresh below.
                for (int i = 0; i < tunnelSaveList.size(); i++) {
                    if (tunnelRowsBean.id == tunnelSaveList.get(i).id) {
                        tunnelSaveList.set(i, tunnelRowsBean);
                        saveAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // A newly held row gets status "2" and the current time before it moves from the
                // server list to the held list.
                tunnelRowsBean.status = "2";
                Date date = new Date();
                tunnelRowsBean.createTime = TimeUtils.getCurrentTime(date);

                tunnelSaveList.add(tunnelRowsBean);
                saveAdapter.setNewData(tunnelSaveList);
                if (tunnelList.size() > 0) {
                    for (int i = 0; i < tunnelList.size(); i++) {
                        if (tunnelRowsBean.id == tunnelList.get(i).id)
                            tunnelList.remove(i);

                    }
                }
                tunnelAdapter.notifyDataSetChanged();
            }
            // Any tunnel_from value reaches here; the refresh reloads the server list, where
            // onSuccessResponse hides the ids now held.
            Log.i("sampletag暂存病害列表", new Gson().toJson(addBean, TunnelDiseaseBean.class));
            refreshLayout.autoRefresh();
        }
        // Checked apart from 27 and 28. Example: for id 12, the first held row and the first
        // disease record with id 12 are removed.
        if (msg.getMsgType() == 29) {
            int id = msg.getBundle().getInt("bridgeTunnelId");
            for (int i = 0; i < tunnelSaveList.size(); i++) {
                if (id == tunnelSaveList.get(i).id) {
                    tunnelSaveList.remove(i);
                    break;
                }
            }
            for (int i = 0; i < addBeanList.size(); i++) {
                if (id == addBeanList.get(i).bridgeTunnelId) {
                    addBeanList.remove(i);
                    break;
                }
            }
            saveAdapter.notifyDataSetChanged();
            // Reloads only when online; offline, the server list stays as it is.
            if (AppUtil.isNetworkConnected(mContext)) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        // Results are routed by msg.what, the R.id given when the call was made.
        switch (msg.what) {
            case R.id.bridge_get_road:
                // roadStrList is appended, not cleared; it is only requested while empty, which
                // keeps it aligned with roadList.
                roadList.clear();
                roadList = (List<BridgeRoadBean>) baseResult.getData();
                for (int i = 0; i < roadList.size(); i++) {
                    roadStrList.add(roadList.get(i).getTenderName());
                }
                opRoad.selectDialog(mContext, roadStrList, "路段");
                break;
            case R.id.get_tunnel_list:
                // Both are finished because the same id serves a refresh and a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                TunnelBean tunnelBean = (TunnelBean) baseResult.getData();
                List<TunnelRowsBean> rows = new ArrayList<>();
                /*有已有未上传的数据，需要剃掉列表中相同的数据*/
                if (tunnelSaveList.size() > 0) {
                    // Keeps the server rows whose id matches no held row: the inner loop breaks on
                    // a match and adds the row only on reaching the last held index. Example:
                    // server ids 5, 7 and 9 with held id 7 give 5 and 9.
                    if (tunnelBean.rows.size() > 0) {
                        for (int i = 0; i < tunnelBean.rows.size(); i++) {
                            for (int j = 0; j < tunnelSaveList.size(); j++) {
                                if (tunnelBean.rows.get(i).id == tunnelSaveList.get(j).id) {
                                    break;
                                } else {
                                    if (j == tunnelSaveList.size() - 1) {
                                        rows.add(tunnelBean.rows.get(i));
                                    }
                                }
                            }
                        }
                        // tunnelSaveList keeps every held row, whether or not its id appears in
                        // this response page.
                        saveAdapter.notifyDataSetChanged();
                        tunnelList.addAll(rows);
                        tunnelAdapter.setNewData(tunnelList);
                    } else {
                        // With held rows, the end of the list is found only when an empty page
                        // arrives, not from a short page.
                        tvNoMore.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // With no held rows, the page is taken whole.
                    tunnelList.addAll(tunnelBean.rows);
                    tunnelAdapter.setNewData(tunnelList);
                    // A page under 10 rows counts as the last. Example: 4 rows on page 1 show "no
                    // more" and stop load-more, while 0 rows in total show the empty view instead.
                    if (tunnelBean.rows.size() < 10) {
                        if (tunnelList.size() == 0) {
                            View emptyView = LayoutInflater.from(mContext)
                                    .inflate(R.layout.dialog_null_view, null);
                            tunnelAdapter.setEmptyView(emptyView);
                        } else {
                            tvNoMore.setVisibility(View.VISIBLE);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // A failed load-more rolls the page back so the next try asks for the same page; a refresh
        // stays at 1. Both spinners stop either way.
        if (msg.what == R.id.get_tunnel_list && pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    /**
     * Hides the network tip banner when its inner view is tapped; other ids do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_network_tip:
                rlNetWorkTip.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initToolbar() {
        new TitleBuilder(mContext)
                .setShowToolbar(true) //显示Toolbar
                .setShowBackEnable()  //显示返回按钮
                .setTitle("隧道检查") //导航标题
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toolbar back arrow stores the held data, and saveLocalData then
                        // finishes the activity.
                        saveLocalData();
                    }
                })
                .setShowRightAction(true)
                .setRightActionTxt("筛选")
                .setOnRightActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the filter popup anchored to llPopupPosition.
                        popTunnel.showAtAnchorView(llPopupPosition, 2, 0, 0, 0);
                    }
                })
                .build();//构建Toolbar
    }

    //捕获回退事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also stores the held data, and the key event then goes on to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            saveLocalData();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes the current user's held rows and disease records into the per-user stores and saves
     * both to BaseInfoSP, then finishes after 500 ms. Each store is upserted by userId: a match is
     * replaced, otherwise the entry is appended, so other users' entries are kept.
     */
    public void saveLocalData() {
        tunnelBeanUP.userId = userBean.getUserId();
        // A new list filled from tunnelSaveList becomes the stored rows.
        tunnelBeanUP.rows = new ArrayList<>();
        tunnelBeanUP.rows.addAll(tunnelSaveList);
        if (tunnelSaveBean.tunnelBeanList.size() > 0) {
            for (int i = 0; i < tunnelSaveBean.tunnelBeanList.size(); i++) {
                if (tunnelSaveBean.tunnelBeanList.get(i).userId == tunnelBeanUP.userId) {
                    tunnelSaveBean.tunnelBeanList.set(i, tunnelBeanUP);
                    break;
                }
                if (i == tunnelSaveBean.tunnelBeanList.size() - 1) {
                    tunnelSaveBean.tunnelBeanList.add(tunnelBeanUP);
                }
            }
        } else {
            tunnelSaveBean.tunnelBeanList.add(tunnelBeanUP);
        }
        baseInfoSP.saveInfo(mContext, Constants.SP_KEY_TUNNEL_SAVE_LIST, tunnelSaveBean);
        tunnelDisBeanUP.userId = userBean.getUserId();
        // The disease records are rebuilt from addBeanList the same way.
        tunnelDisBeanUP.diseaseList = new ArrayList<>();
        tunnelDisBeanUP.diseaseList.addAll(addBeanList);
        if (tunnelDisSaveBean.tunnelDisBeanList.size() > 0) {
            for (int i = 0; i < tunnelDisSaveBean.tunnelDisBeanList.size(); i++) {
                if (tunnelDisSaveBean.tunnelDisBeanList.get(i).userId == tunnelDisBeanUP.userId) {
                    tunnelDisSaveBean.tunnelDisBeanList.set(i, tunnelDisBeanUP);
                    break;
                }
                if (i == tunnelDisSaveBean.tunnelDisBeanList.size() - 1) {
                    tunnelDisSaveBean.tunnelDisBeanList.add(tunnelDisBeanUP);
                }
            }
        } else {
            tunnelDisSaveBean.tunnelDisBeanList.add(tunnelDisBeanUP);
        }
        baseInfoSP.saveInfo(mContext, Constants.SP_KEY_TUNNEL_UPLOAD_LIST, tunnelDisSaveBean);
        // finish runs 500 ms later on the current thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void afterReLoginAction(List<Integer> methodIds) {

    }

    @Override
    public void getMapLocation(AMapLocation aMapLocation) {
    }
}
