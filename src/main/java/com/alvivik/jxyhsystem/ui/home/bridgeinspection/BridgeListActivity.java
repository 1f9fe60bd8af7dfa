/*
 * Shows bridge inspections in two lists: rows fetched page by page from the server near the
 * current location, and rows the current user has staged on the device. In init the user's staged
 * rows and disease records are loaded from BaseInfoSP, both lists are set up, and autoRefresh
 * starts the first request. Results arrive in onSuccessResponse, where server rows that are
 * already staged are left out. onEvent updates the staged data when other screens post MsgEvent
 * types 21 to 23. saveLocalData writes the staged data back per user and closes the screen, so
 * both back paths persist the state.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.api.base.BaseJxyhLocationActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.adapter.BridgeAdapter;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.adapter.BridgeSaveAdapter;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDisBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeIngBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeRoadBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeRowsBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.beansave.BridgeDisSaveBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.beansave.BridgeSaveBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.popview.EasyPopup;
import com.alvivik.jxyhsystem.util.common.NotificationUtil;
import com.alvivik.jxyhsystem.util.common.TimeUtils;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

/**
 * The location sent with every list request is the inherited mapLocation field; getMapLocation
 * here is empty, so that field is the only location source used.
 */
public class BridgeListActivity extends BaseJxyhLocationActivity {
    private ApiRequest apiRequest;
    @BindView(R.id.rc_bridge)
    RecyclerView rcBridge;
    @BindView(R.id.rc_bridge_save)
    RecyclerView rcBridgeSave;
    @BindView(R.id.rl_network_tip)
    RelativeLayout rlNetWorkTip;
    @BindView(R.id.tv_no_more)
    TextView tvNoMore;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_popup_position)
    LinearLayout llPopupPosition;

    private BridgeAdapter bridgeAdapter;
    private BridgeSaveAdapter saveAdapter;

    /**
     * One-based page index: onLoadMore increments it, an online refresh resets it to 1, and a
     * failed list request steps it back by one.
     */
    private int pageNum = 1;
    /**
     * Server rows shown in rcBridge; an online refresh clears it before page 1 arrives and each
     * page response appends to it.
     */
    private List<BridgeRowsBean> bridgeList = new ArrayList<>();
    /**
     * The current user's staged rows, shown in rcBridgeSave, filled in init from the saved store
     * and written back by saveLocalData.
     */
    private List<BridgeRowsBean> bridgeSaveList = new ArrayList<>();
    /**
     * Disease records matched to rows by bridgeTunnelId; event 22 replaces a record with the same
     * id instead of appending, so each id appears once.
     */
    private List<BridgeDiseaseBean> addBeanList = new ArrayList<>();
    /**
     * Last disease record that a click handler matched or that event 22 received; click handlers
     * put it in the Bundle under "bridge_add_bean".
     */
    private BridgeDiseaseBean addBean;

    private BaseInfoSP baseInfoSP;
    private UserBean userBean;

    private BridgeSaveBean bridgeSaveBean;//总暂存
    private BridgeBean bridgeBeanUP;//单个人暂存列表
    private BridgeDisSaveBean bridgeDisSaveBean;//总提交
    private BridgeDisBean bridgeDisBeanUP;//单个人提交病害列表

    private EasyPopup popBridge;
    private OptionLayout opRoad;
    private EditText etBridgeName;
    /**
     * Filters sent with every list request; they start empty, the popup's confirm button sets
     * them, and its reset button empties them again.
     */
    private String roadId = "";
    private String bridgeName = "";
    /**
     * Parallel lists: roadStrList holds the tender names in roadList order, so a position picked
     * in the dialog also indexes roadList.
     */
    private List<BridgeRoadBean> roadList = new ArrayList<>();
    private List<String> roadStrList = new ArrayList<>();

    /**
     * Pressing back persists the staged data through saveLocalData, which also schedules finish;
     * the key is still handed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveLocalData();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void init() {
        getPermission();
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        baseInfoSP = BaseInfoSP.getInstance();
        // userBean stays null unless the stored value is a UserBean; the per-user matching below
        // reads its id.
        Object object = BaseInfoSP.getInstance().getValueByKey(mContext, Constants.SP_KEY_LOGIN_USER_INFO);
        if (object instanceof UserBean) {
            userBean = (UserBean) object;
        }
        // Picks the entry whose userId matches the current user and copies its rows into
        // bridgeSaveList; if the loop reaches the last entry without a match, a fresh BridgeBean
        // is made. Example: stored userIds [3, 8] and user 5 gives no match at i=0, and at i=1 the
        // last-index check creates the new bean.
        Object saveObject = baseInfoSP.getValueByKey(mContext, Constants.SP_KEY_BRIDGE_SAVE_LIST);
        if (saveObject instanceof BridgeSaveBean) {
            bridgeSaveBean = (BridgeSaveBean) saveObject;
            if (bridgeSaveBean.bridgeBeanList.size() > 0) {
                for (int i = 0; i < bridgeSaveBean.bridgeBeanList.size(); i++) {
                    if (bridgeSaveBean.bridgeBeanList.get(i).userId == userBean.getUserId()) {
                        bridgeBeanUP = bridgeSaveBean.bridgeBeanList.get(i);
                        bridgeSaveList.addAll(bridgeBeanUP.rows);
                        break;
                    }
                    if (i == bridgeSaveBean.bridgeBeanList.size() - 1) {
                        bridgeBeanUP = new BridgeBean();
                    }
                }
            }
        } else {
            bridgeSaveBean = new BridgeSaveBean();
            bridgeSaveBean.bridgeBeanList = new ArrayList<>();
            bridgeBeanUP = new BridgeBean();
        }
        Log.i("bridgelog", new Gson().toJson(bridgeSaveBean, BridgeSaveBean.class));
        // Same per-user lookup for the disease upload store: a matching entry's diseaseList fills
        // addBeanList, and otherwise a new BridgeDisBean is made when the last entry is passed.
        Object saveObjectdis = baseInfoSP.getValueByKey(mContext, Constants.SP_KEY_BRIDGE_UPLOAD_LIST);
        if (saveObjectdis instanceof BridgeDisSaveBean) {
            bridgeDisSaveBean = (BridgeDisSaveBean) saveObjectdis;
            if (bridgeDisSaveBean.bridgeDisBeanList.size() > 0) {
                for (int i = 0; i < bridgeDisSaveBean.bridgeDisBeanList.size(); i++) {
                    if (bridgeDisSaveBean.bridgeDisBeanList.get(i).userId == userBean.getUserId()) {
                        bridgeDisBeanUP = bridgeDisSaveBean.bridgeDisBeanList.get(i);
                        addBeanList.addAll(bridgeDisBeanUP.diseaseList);
                        break;
                    }
                    if (i == bridgeDisSaveBean.bridgeDisBeanList.size() - 1) {
                        bridgeDisBeanUP = new BridgeDisBean();
                    }
                }
            }
        } else {
            bridgeDisSaveBean = new BridgeDisSaveBean();
            bridgeDisSaveBean.bridgeDisBeanList = new ArrayList<>();
            bridgeDisBeanUP = new BridgeDisBean();
        }
        Log.i("bridgelog", new Gson().toJson(bridgeDisSaveBean, BridgeDisSaveBean.class));
        bridgeAdapter = new BridgeAdapter();
        rcBridge.setLayoutManager(new LinearLayoutManager(this));
        rcBridge.setAdapter(bridgeAdapter);
        rcBridge.setHasFixedSize(true);//设置固定大小
        rcBridge.setNestedScrollingEnabled(false);//无嵌套滚动
        // Routes a server row by its status: null or "0" opens BridgeEntryActivity. Status "1"
        // with patrolFlag 1 opens BridgeIngActivity tagged "BridgeListActivity", with the row's
        // disease record if one has the same id. Status "1" with another flag opens the entry
        // screen, and any other status opens nothing.
        bridgeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BridgeRowsBean rowsBean = (BridgeRowsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bridge_bean", rowsBean);
                if (rowsBean.status == null) {
                    AppUtil.startActivity(mContext, BridgeEntryActivity.class, bundle);
                } else {
                    switch (rowsBean.status) {
                        case "1"://进行中
                            if (rowsBean.patrolFlag == 1) {//已认领
                                bundle.putString("bridge_from", "BridgeListActivity");
                                if (addBeanList.size() > 0) {
                                    for (int k = 0; k < addBeanList.size(); k++) {
                                        if (rowsBean.id == addBeanList.get(k).bridgeTunnelId) {
                                            addBean = addBeanList.get(k);
                                            bundle.putSerializable("bridge_add_bean", addBean);
                                            break;
                                        }
                                    }
                                }
                                AppUtil.startActivity(mContext, BridgeIngActivity.class, bundle);
                            } else {
                                AppUtil.startActivity(mContext, BridgeEntryActivity.class, bundle);
                            }
                            break;
                        case "0"://进入详情
                            AppUtil.startActivity(mContext, BridgeEntryActivity.class, bundle);
                            break;
                    }
                }
            }
        });
        saveAdapter = new BridgeSaveAdapter();
        rcBridgeSave.setLayoutManager(new LinearLayoutManager(this));
        rcBridgeSave.setAdapter(saveAdapter);
        rcBridgeSave.setHasFixedSize(true);//设置固定大小
        rcBridgeSave.setNestedScrollingEnabled(false);//无嵌套滚动
        // The staged list loaded in init is shown at once, before the first server page arrives.
        saveAdapter.setNewData(bridgeSaveList);
        // A staged row always opens BridgeIngActivity, tagged "BridgeListSaveAdapter" so that
        // screen can tell it came from the staged list, with the first disease record whose
        // bridgeTunnelId equals the row id.
        saveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BridgeRowsBean rowsBean = (BridgeRowsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bridge_bean", rowsBean);
                for (int k = 0; k < addBeanList.size(); k++) {
                    if (rowsBean.id == addBeanList.get(k).bridgeTunnelId) {
                        addBean = addBeanList.get(k);
                        bundle.putSerializable("bridge_add_bean", addBean);
                        break;
                    }
                }
                bundle.putString("bridge_from", "BridgeListSaveAdapter");
                AppUtil.startActivity(mContext, BridgeIngActivity.class, bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (AppUtil.isNetworkConnected(mContext)) {
                    pageNum++;
                    apiRequest.getBridgeList(pageNum + "", mapLocation.getLongitude() + "", mapLocation.getLatitude() + ""
                            , roadId, bridgeName, R.id.get_bridge_list);
                } else {
                    AppUtil.toast(mContext, "您的网络有波动、请稍后再试");
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mapLocation == null) {
                    AppUtil.toast(mContext, "暂时无法获取当前位置，请稍后再试");
                    refreshLayout.finishRefresh();
                } else {
                    if (AppUtil.isNetworkConnected(mContext)) {
                        bridgeList.clear();
                        pageNum = 1;
                        tvNoMore.setVisibility(View.GONE);
                        refreshLayout.setEnableLoadMore(true);
                        apiRequest.getBridgeList(pageNum + "", mapLocation.getLongitude() + "", mapLocation.getLatitude() + ""
                                , roadId, bridgeName, R.id.get_bridge_list);
                    } else {
                        // Offline, only rows that are in progress and claimed (status "1" and
                        // patrolFlag 1) are kept. Example: statuses ["0","1","1"] with flags
                        // [0,1,0] keep only the second row.
                        refreshLayout.finishRefresh();
                        pageNum = 1;
                        tvNoMore.setVisibility(View.GONE);
                        refreshLayout.setEnableLoadMore(true);
                        List<BridgeRowsBean> rowsBeanList = new ArrayList<>();
                        for (int i = 0; i < bridgeList.size(); i++) {
                            if ("1".equals(bridgeList.get(i).status) && bridgeList.get(i).patrolFlag == 1) {
                                rowsBeanList.add(bridgeList.get(i));
                            }
                        }
                        bridgeList.clear();
                        // bridgeList now refers to the filtered list, so setNewData hands the
                        // adapter that new list.
                        bridgeList = rowsBeanList;
                        bridgeAdapter.setNewData(bridgeList);
                    }
                }
            }
        });
        // Triggers onRefresh, which sends the first list request once a location is available.
        refreshLayout.autoRefresh();
        // Asks once per opening to turn on notifications when they are disabled; the negative
        // button only closes the dialog.
        if (!NotificationUtil.isNotifyEnabled(this)) {
            new CustomDialog(this)
                    .setTitle("提示")
                    .setMessage("为了更好的实时作业\n请开启通知权限")
                    .setNegative("取消")
                    .setPositive("确定")
                    .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            //去设置
                            NotificationUtil.JumperNotificationPersiSetting(BridgeListActivity.this);
                        }

                        @Override
                        public void onNegativeClick() {
                            //关闭
                        }
                    }).show();
        }

        // The filter popup is built here, and the toolbar's right action shows it.
        initPopup();
    }

    /**
     * Builds the filter popup. The road picker loads the road list when needed, confirm stores the
     * typed bridge name and reloads the list, reset clears both filters, and the dimmed area
     * closes the popup.
     */
    public void initPopup() {
        popBridge = EasyPopup.create().setContext(this)
                .setContentView(R.layout.popup_bridge)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        opRoad = (OptionLayout) view.findViewById(R.id.option_road);
                        etBridgeName = (EditText) view.findViewById(R.id.et_bridge_name);
                        opRoad.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
                            //选择路线
                            @Override
                            public void onClick(View v) {
                                // Roads are fetched only while roadStrList is empty; the
                                // bridge_get_road branch of onSuccessResponse fills it and then
                                // opens the dialog, so later clicks open the dialog directly.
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
                            public void onSelectItem(int position, String selectStr) {
                                // roadId is the picked road's numeric id as a string; it takes
                                // effect only when confirm triggers a refresh.
                                roadId = "" + roadList.get(position).getId();
                                opRoad.setEditText(selectStr);
                            }
                        });
                        view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bridgeName = etBridgeName.getText().toString();
                                popBridge.dismiss();
                                refreshLayout.autoRefresh();
                            }
                        });
                        // Reset clears the fields and both filters but does not reload; the list
                        // changes on the next refresh or confirm.
                        view.findViewById(R.id.bt_reset).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                roadId = "";
                                opRoad.setEditText("");
                                bridgeName = "";
                                etBridgeName.setText("");
                            }
                        });
                        view.findViewById(R.id.rl_popup_dismiss).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popBridge.dismiss();
                            }
                        });
                    }
                }).setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .setDimValue(0.2f)
                .setDimView(llPopupPosition)
                .apply();
    }

    /**
     * Runs on the main thread. Type 21 reloads the list, type 22 stages a row with its disease
     * record, and type 23 removes a staged row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent data) {
        if (data.getMsgType() == 21) {
            refreshLayout.autoRefresh();
        }
        if (data.getMsgType() == 22) {
            //暂存数据处理
            BridgeRowsBean rowsBeanUP = new BridgeRowsBean();
            Bundle bundle = data.getBundle();
            String from = bundle.getString("bridge_from");
            addBean = (BridgeDiseaseBean) bundle.getSerializable("bridge_add_bean");
            if (addBeanList.size() > 0) {
                for (int j = 0; j < addBeanList.size(); j++) {
                    if (addBean.bridgeTunnelId == addBeanList.get(j).bridgeTunnelId) {
                        addBeanList.set(j, addBean);
                        break;
                    }
                    if (j == addBeanList.size() - 1) {
                        addBeanList.add(addBean);
                    }
                }
            } else {
                addBeanList.add(addBean);
            }
            // A row started from the entry screen is built from the disease record and the
            // BridgeIngBean and marked status "2". pileNo is set first from the record and then
            // overwritten from rowsIng, or "" when that is null.
            if (from.equals("BridgeEntryActivity")) {
                BridgeIngBean rowsIng = (BridgeIngBean) bundle.getSerializable("bridge_ing_bean");
                rowsBeanUP.status = "2";
                rowsBeanUP.pileNo = addBean.pileNo;//桩号
                rowsBeanUP.id = addBean.bridgeTunnelId;//ID
                rowsBeanUP.createUserName = addBean.patrolRecordUser;//巡检人
                rowsBeanUP.patrolCar = rowsIng.patrolCar;
                rowsBeanUP.patrolCarUserName = rowsIng.patrolCarUserName;
                rowsBeanUP.bridgeName = rowsIng.bridgeTunnelName;//桥梁名称
                rowsBeanUP.createTime = rowsIng.createTime;//开始时间
                rowsBeanUP.roadLineName = rowsIng.roadLineName == null ? "" : rowsIng.roadLineName;//路段名称
                rowsBeanUP.pileNo = rowsIng.pileNo == null ? "" : rowsIng.pileNo;//桩号
                rowsBeanUP.yhzName = rowsIng.yhzDeptName;//养护站
                bridgeSaveList.add(rowsBeanUP);
                saveAdapter.setNewData(bridgeSaveList);
                // Rows whose id matches the staged record are taken out of the server list so the
                // bridge shows only under staged rows.
                if (bridgeList.size() > 0) {
                    for (int j = 0; j < bridgeList.size(); j++) {
                        if (addBean.bridgeTunnelId == bridgeList.get(j).id) {
                            bridgeList.remove(j);
                        }
                    }
                }
                bridgeAdapter.notifyDataSetChanged();
            } else if (from.equals("BridgeListActivity")) {
                // If the row is already staged, it is replaced in place and the handler returns,
                // skipping the log and the refresh below.
                BridgeRowsBean rowsBean = (BridgeRowsBean) bundle.getSerializable("bridge_bean");
                for (int j = 0; j < bridgeSaveList.size(); j++) {
                    if (rowsBean.id == bridgeSaveList.get(j).id) {
                        bridgeSaveList.set(j, rowsBean);
                        saveAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // A newly staged row gets status "2" and the current time as its start time before
                // it moves from the server list to the staged list.
                rowsBean.status = "2";
                rowsBean.createTime = TimeUtils.getCurrentTime(new Date());
                bridgeSaveList.add(rowsBean);
                saveAdapter.setNewData(bridgeSaveList);
                if (bridgeList.size() > 0) {
                    for (int j = 0; j < bridgeList.size(); j++) {
                        if (rowsBean.id == bridgeList.get(j).id) {
                            bridgeList.remove(j);
                        }
                    }
                }
                bridgeAdapter.notifyDataSetChanged();
            }
            Log.i("bridgelog暂存病害列表", new Gson().toJson(addBean, BridgeDiseaseBean.class));
            // Reloads the server list; the response skips ids that are now staged.
            refreshLayout.autoRefresh();
        }
        // Removes the first staged row and the first disease record carrying the given id; the
        // server list is reloaded only when the network is up, so the row can appear there again.
        if (data.getMsgType() == 23) {//剔除暂存列表
            Bundle bundle = data.getBundle();
            int bridgeId = bundle.getInt("bridgeTunnelId");
            for (int j = 0; j < bridgeSaveList.size(); j++) {
                if (bridgeId == bridgeSaveList.get(j).id) {
                    bridgeSaveList.remove(j);
                    break;
                }
            }
            for (int j = 0; j < addBeanList.size(); j++) {
                if (bridgeId == addBeanList.get(j).bridgeTunnelId) {
                    addBeanList.remove(j);
                    break;
                }
            }
            saveAdapter.notifyDataSetChanged();
            if (AppUtil.isNetworkConnected(mContext)) {
                refreshLayout.autoRefresh();
            }

        }
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_bridge_list://桥梁列表接口
                // Both indicators are stopped, because the same request id serves refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                BridgeBean bridgeBean = (BridgeBean) baseResult.getData();
                List<BridgeRowsBean> addLists = new ArrayList<>();
                // When rows are staged, each server row either keeps its staged copy or goes into
                // the server list (addLists). The staged list is left as it is, so
                // staged rows whose id is absent from this page are kept.
                // Example: staged ids {5, 7} and page ids {3, 5, 9} give staged [5, 7] and
                // appended [3, 9].
                if (bridgeSaveList.size() > 0) {//本地暂存有数据
                    // With staged rows present, an empty page ends paging; a short but non-empty
                    // page does not.
                    if (bridgeBean.rows.size() > 0) {
                        for (int i = 0; i < bridgeBean.rows.size(); i++) {
                            for (int j = 0; j < bridgeSaveList.size(); j++) {
                                if (bridgeBean.rows.get(i).id == bridgeSaveList.get(j).id) {
                                    break;
                                } else {
                                    if (j == bridgeSaveList.size() - 1) {//遍历到最后一个还没有相同数据
                                        addLists.add(bridgeBean.rows.get(i));
                                    }
                                }
                            }
                        }
                        saveAdapter.notifyDataSetChanged();
                        bridgeList.addAll(addLists);
                        bridgeAdapter.setNewData(bridgeList);
                    } else {
                        tvNoMore.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // Without staged rows, a page with fewer than 10 rows is treated as the last.
                    // Example: 7 rows on page 2 shows the no-more text and disables load-more,
                    // while an empty list after page 1 shows the empty view instead.
                    bridgeList.addAll(bridgeBean.rows);
                    bridgeAdapter.setNewData(bridgeList);
                    if (bridgeBean.rows.size() < 10) {
                        if (bridgeList.size() == 0) {
                            View noDataView = LayoutInflater.from(mContext).inflate(R.layout.dialog_null_view, null);
                            bridgeAdapter.setEmptyView(noDataView);
                        } else {
                            tvNoMore.setVisibility(View.VISIBLE);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
                break;
            case R.id.bridge_get_road://路段
                // The road list is replaced by the response, its names are appended to
                // roadStrList, and the picker dialog opens.
                roadList.clear();
                roadList = (List<BridgeRoadBean>) baseResult.getData();
                for (int i = 0; i < roadList.size(); i++) {
                    roadStrList.add(roadList.get(i).getTenderName());
                }
                opRoad.selectDialog(mContext, roadStrList, "路段");
                break;
        }
    }

    /**
     * A failed list request undoes the onLoadMore increment so the next load-more asks for the
     * same page; page 1 is never decremented.
     */
    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        if (msg.what == R.id.get_bridge_list && pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Hides the network tip when its row is tapped.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.lin_network_tip) {
            rlNetWorkTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void afterReLoginAction(List<Integer> listManager) {

    }

    /**
     * The toolbar back button saves and finishes through saveLocalData, and the right action shows
     * the filter popup anchored at llPopupPosition.
     */
    @Override
    protected void initToolbar() {
        new BaseActivity.TitleBuilder(mContext).setShowToolbar(true).setShowBackEnable()
                .setTitle("桥梁检查").setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveLocalData();
            }
        }).setShowRightAction(true).setRightActionTxt("筛选")
                .setOnRightActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popBridge.showAtAnchorView(llPopupPosition, 2, 0, 0, 0);
                    }
                }).build();
    }

    @Override
    public void getMapLocation(AMapLocation aMapLocation) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_bridge;
    }

    /**
     * Writes the current user's staged rows and disease records into the two per-user stores,
     * replacing that user's entry or appending one when no entry matches, then closes the screen.
     * Fresh lists are filled with copies of bridgeSaveList and addBeanList so each saved bean gets
     * its own list.
     */
    public void saveLocalData() {
        //保存本地列表
        bridgeBeanUP.userId = userBean.getUserId();
        bridgeBeanUP.rows = new ArrayList<>();
        bridgeBeanUP.rows.addAll(bridgeSaveList);
        if (bridgeSaveBean.bridgeBeanList.size() > 0) {
            for (int i = 0; i < bridgeSaveBean.bridgeBeanList.size(); i++) {
                if (bridgeSaveBean.bridgeBeanList.get(i).userId == bridgeBeanUP.userId) {
                    bridgeSaveBean.bridgeBeanList.set(i, bridgeBeanUP);
                    break;
                }
                if (i == bridgeSaveBean.bridgeBeanList.size() - 1) {
                    bridgeSaveBean.bridgeBeanList.add(bridgeBeanUP);
                }
            }
        } else {
            bridgeSaveBean.bridgeBeanList.add(bridgeBeanUP);
        }
        baseInfoSP.saveInfo(mContext, Constants.SP_KEY_BRIDGE_SAVE_LIST, bridgeSaveBean);
        //暂存本地提交列表
        bridgeDisBeanUP.userId = userBean.getUserId();
        bridgeDisBeanUP.diseaseList = new ArrayList<>();
        bridgeDisBeanUP.diseaseList.addAll(addBeanList);
        if (bridgeDisSaveBean.bridgeDisBeanList.size() > 0) {
            for (int i = 0; i < bridgeDisSaveBean.bridgeDisBeanList.size(); i++) {
                if (bridgeDisSaveBean.bridgeDisBeanList.get(i).userId == bridgeDisBeanUP.userId) {
                    bridgeDisSaveBean.bridgeDisBeanList.set(i, bridgeDisBeanUP);
                    break;
                }
                if (i == bridgeDisSaveBean.bridgeDisBeanList.size() - 1) {
                    bridgeDisSaveBean.bridgeDisBeanList.add(bridgeDisBeanUP);
                }
            }
        } else {
            bridgeDisSaveBean.bridgeDisBeanList.add(bridgeDisBeanUP);
        }
        baseInfoSP.saveInfo(mContext, Constants.SP_KEY_BRIDGE_UPLOAD_LIST, bridgeDisSaveBean);
        // finish runs 500 ms later on a Handler bound to the current thread's looper, after both
        // stores have been handed to saveInfo.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}
