/*
 * Runs an in-progress bridge patrol screen: it shows the patrol car on a map, collects disease
 * records in diseaseList, and then either caches the work or submits it. init reads the launching
 * Bundle, sets up addBean according to which page opened the screen, and requests any missing
 * dictionary data into static lists that later screens share. Child screens report new or edited
 * diseases back through EventBus, and onEvent merges them into diseaseList. Submitting first
 * uploads each disease's voice and image files one disease at a time, driven by onSuccessResponse
 * and the handler. After that it posts the whole list, and a success shows the completion dialog.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.constant.BaseMsgEvent;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.adapter.BridgeDiseaseAdapter;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeIngBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeRowsBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeTypeCategoryBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeTypeNameBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.pagebean.BridgeRcdBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.pagebean.BridgeSubmitBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DictDataBean;
import com.alvivik.jxyhsystem.ui.map.BaseMapActivity;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomUploadDialog;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Map activity that owns the disease list for one patrol and handles the button clicks from the
 * inflated bottom bar and refresh views.
 */
public class BridgeIngActivity extends BaseMapActivity implements View.OnClickListener {

    /**
     * Starts in its loading state; it is switched to Success once the type dictionary is present,
     * either cached or loaded, or after any error response.
     */
    LoadingLayout loadingLayout;

    /**
     * Stubs that init inflates into the bottom action bar and the refresh button with its count
     * badge.
     */
    ViewStub viewBottom, viewRefresh;

    private ApiRequest apiRequest;

    private TextView tvCarNo, tvCarUser, tvDiseaseNum, tvRedNum;

    /**
     * The working list of diseases for this patrol; the dialog adapter, the cache and exit
     * bundles, and the submit payload are all built from it.
     */
    private List<BridgeDiseaseMidBean> diseaseList = new ArrayList<>();

    private Marker marker;
    private MarkerOptions markerOption;
    private LatLng latlng;

    /**
     * Counts dictionary sources that are ready; showActivity compares it with 5, the four
     * dictionaries plus the bridge type list.
     */
    private int num = 0;

    /**
     * The record in progress that carries ids, pile and direction data; it is passed to child
     * screens and copied into the submit bean.
     */
    private BridgeDiseaseBean addBean;
    /**
     * Key of the page that opened this screen; it selects how init reads the extras and which key
     * exitDialog uses for the bean it posts back.
     */
    private String from_page = "";
    private BridgeRowsBean bridgeBean;
    private BridgeIngBean bridgeIngBean;
    private int isList = 0;
    private BridgeDiseaseAdapter diseaseAdapter;
    /**
     * Row last tapped in the in-progress dialog; a type 24 event replaces the entry at this index.
     */
    private int updatePos = 0;
    /**
     * Ensures that only the first location fix adds a marker; later fixes only move the camera.
     */
    private boolean isAddMarker = false;
    private BridgeDiseaseMidBean bean;
    /**
     * Index of the disease whose files are being uploaded; it walks from 0 to diseaseList.size()
     * during a submit.
     */
    private int diseasePos = 0;

    private TextView tvStatus;

    /**
     * Per-disease completion flags: a flag is set when its upload response arrives or when there
     * is nothing to upload, and the chain advances only once both are true.
     */
    private boolean isUploadVoice = false, isUploadImg = false;
    private List<String> voiceUploadList = new ArrayList<>();
    private List<String> imgUploadList = new ArrayList<>();

    // 弹框
    private Dialog mDialog;
    /**
     * submitUploadBean is the payload built when the user ends the patrol; submitBean holds the
     * last bean received from a type 20 event.
     */
    private BridgeSubmitBean submitUploadBean, submitBean;
    private CustomUploadDialog customUploadDialog;

    /**
     * Static caches that outlive the activity, so a later visit skips the network requests for any
     * list that is already filled.
     */
    public static List<BridgeTypeCategoryBean> bridgeType = new ArrayList<>();
    public static List<DictDataBean> bridgeDirect = new ArrayList<>();
    public static List<DictDataBean> bridgeStruct = new ArrayList<>();
    public static List<DictDataBean> bridgeDefect = new ArrayList<>();
    public static List<DictDataBean> bridgeMaintain = new ArrayList<>();

    /**
     * Display strings taken from the dictionary and type lists above; bundleIntent passes them to
     * the disease screens.
     */
    public static List<String> bridgeDirectStrList = new ArrayList<>();
    public static List<String> bridgeStructStrList = new ArrayList<>();
    public static List<String> bridgeDefectStrList = new ArrayList<>();
    public static List<String> bridgeMaintainStrList = new ArrayList<>();
    public static List<String> bridgeTypeStrList = new ArrayList<>();
    public static BridgeTypeNameBean bridgeTypeNameBean;

    @Override
    public void init() {
        // The base class init runs first, which presumably binds the views used below before the
        // stubs are inflated.
        super.init();

        // Registers the request helper so that its responses come back through onSuccessResponse
        // and onErrorResponse on this activity.
        apiRequest = registLogic(new ApiRequest(this, mContext));

        viewBottom.setLayoutResource(R.layout.layout_bottom_bridge);
        View bottom = viewBottom.inflate();

        bottom.findViewById(R.id.tv_find_disease).setOnClickListener(this);
        bottom.findViewById(R.id.tv_cache).setOnClickListener(this);
        bottom.findViewById(R.id.tv_upload).setOnClickListener(this);

        tvCarNo = bottom.findViewById(R.id.tv_car_no);
        tvCarUser = bottom.findViewById(R.id.tv_car_user);
        tvDiseaseNum = bottom.findViewById(R.id.tv_disease_num);

        viewRefresh.setLayoutResource(R.layout.layout_refresh);
        View right = viewRefresh.inflate();

        ImageView image = right.findViewById(R.id.image_refreash);
        image.setOnClickListener(this);

        tvRedNum = right.findViewById(R.id.tv_new_msg_show);

        Bundle bundle = getIntent().getExtras();
        // The opening page decides the branch below; each branch must leave addBean non-null
        // because every later handler writes into it.
        from_page = bundle.getString("bridge_from");
        if (from_page.equals("BridgeListActivity")) {
            bridgeBean = (BridgeRowsBean) bundle.getSerializable("bridge_bean");
            addBean = (BridgeDiseaseBean) bundle.getSerializable("bridge_add_bean");
            // A bean passed in from the list page resumes an earlier patrol, so its stored
            // diseases are restored into diseaseList.
            if (addBean != null) {
                diseaseList.clear();
                if (addBean.diseaseMidList.size() > 0) {
                    diseaseList.addAll(addBean.diseaseMidList);
                }
                // The record id is overwritten only when the bridge has a last patrol record;
                // otherwise the id already in the passed bean is kept.
                if (bridgeBean.lastPatrolRecordId != null) {
                    addBean.patrolRecordId = bridgeBean.lastPatrolRecordId;
                }
                addBean.patrolRecordUser = TextUtils.isEmpty(bridgeBean.createUserName) ? "" : apiRequest.getUser().getUserName();
            } else {
                // With no bean passed in, a fresh record of type "3" is built for this bridge and
                // attributed to the logged-in user.
                addBean = new BridgeDiseaseBean();
                addBean.type = "3";
                addBean.bridgeTunnelId = bridgeBean.id;
                if (bridgeBean.lastPatrolRecordId != null) {
                    addBean.patrolRecordId = bridgeBean.lastPatrolRecordId;
                }
                addBean.patrolRecordUser = apiRequest.getUser().getUserName();
            }

            tvCarNo.setText(bridgeBean.patrolCar == null ? "" : bridgeBean.patrolCar);
            tvCarUser.setText(bridgeBean.patrolCarUserName == null ? "" : bridgeBean.patrolCarUserName);

            // Stores the bridge pile number in a shared constant; the entry-page branch below
            // reads that constant back into addBean.pileNo.
            Constants.PILE_NO_BRIDGE = bridgeBean.pileNo;
        } else if (from_page.equals("BridgeListSaveAdapter")) {
            // A cached patrol reopened from the saved list: bridge and record beans both come from
            // the extras, and the saved diseases are restored.
            bridgeBean = (BridgeRowsBean) bundle.getSerializable("bridge_bean");
            addBean = (BridgeDiseaseBean) bundle.getSerializable("bridge_add_bean");
            tvCarNo.setText(bridgeBean.patrolCar == null ? "" : bridgeBean.patrolCar);
            tvCarUser.setText(bridgeBean.patrolCarUserName == null ? "" : bridgeBean.patrolCarUserName);
            Constants.PILE_NO_BRIDGE = bridgeBean.pileNo;
            diseaseList.clear();
            if (addBean.diseaseMidList.size() > 0) {
                diseaseList.addAll(addBean.diseaseMidList);
            }
            if (bridgeBean.lastPatrolRecordId != null) {
                addBean.patrolRecordId = bridgeBean.lastPatrolRecordId;
            }
            addBean.patrolRecordUser = TextUtils.isEmpty(bridgeBean.createUserName) ? "" : apiRequest.getUser().getUserName();
        } else {
            // From the BridgeEntryActivity page.
            bridgeIngBean = (BridgeIngBean) bundle.getSerializable("bridge_bean");
            tvCarNo.setText(bridgeIngBean.patrolCar == null ? "" : bridgeIngBean.patrolCar);
            tvCarUser.setText(bridgeIngBean.patrolCarUserName == null ? "" : bridgeIngBean.patrolCarUserName);

            addBean = new BridgeDiseaseBean();
            addBean.type = "3";
            addBean.pileNo = Constants.PILE_NO_BRIDGE;
            addBean.patrolRecordId = bridgeIngBean.id;
            addBean.bridgeTunnelId = bridgeIngBean.bridgeTunnelId;
            addBean.patrolRecordUser = apiRequest.getUser().getUserName();
        }

        // Dictionaries that are already cached count as ready. For example, with direction and
        // defect cached, num starts at 2 and only the struct and maintain requests are sent.
        num = (bridgeDirect.size() > 0 ? 1 : 0) + (bridgeStruct.size() > 0 ? 1 : 0) + (bridgeDefect.size() > 0 ? 1 : 0) + (bridgeMaintain.size() > 0 ? 1 : 0);
        // Both branches send the same requests: the type list and each of the four dictionaries
        // are fetched only when their static cache is empty.
        if (from_page.equals("BridgeListSaveAdapter")) {
            if (bridgeType.size() == 0) {
                apiRequest.getBridgeCategoryType("0", R.id.get_bridge_type_name);
            } else {
                // With the type list cached, the loading view is released at once, whatever the
                // dictionaries' state, because showActivity may never reach 5 in that case.
                loadingLayout.setStatus(LoadingLayout.Success);
            }

            if (bridgeDirect.size() == 0) {
                apiRequest.getDictDataList("bh_direction", R.id.get_bridge_direct);
            }

            if (bridgeStruct.size() == 0) {
                apiRequest.getDictDataList("bridge_structure", R.id.get_bridge_struct);
            }

            if (bridgeDefect.size() == 0) {
                apiRequest.getDictDataList("defect_type", R.id.get_bridge_defect);
            }

            if (bridgeMaintain.size() == 0) {
                apiRequest.getDictDataList("maintenance_measures_suggestion", R.id.get_bridge_maintain);
            }
        } else {
            if (bridgeType.size() == 0) {
                apiRequest.getBridgeCategoryType("0", R.id.get_bridge_type_name);
            } else {
                loadingLayout.setStatus(LoadingLayout.Success);
            }

            if (bridgeDirect.size() == 0) {
                apiRequest.getDictDataList("bh_direction", R.id.get_bridge_direct);
            }

            if (bridgeStruct.size() == 0) {
                apiRequest.getDictDataList("bridge_structure", R.id.get_bridge_struct);
            }

            if (bridgeDefect.size() == 0) {
                apiRequest.getDictDataList("defect_type", R.id.get_bridge_defect);
            }

            if (bridgeMaintain.size() == 0) {
                apiRequest.getDictDataList("maintenance_measures_suggestion", R.id.get_bridge_maintain);
            }
        }

        // The count label and the red badge both show the restored number of diseases.
        tvDiseaseNum.setText(diseaseList.size() + "处");
        tvRedNum.setText("" + diseaseList.size());

        // Asks for runtime permissions through the base map activity, which presumably starts the
        // location updates that feed getMapLocation.
        getPermission();
    }

    /**
     * Shows the disease list in a non-cancelable dialog. Type "0" is the in-progress view, whose
     * rows open the edit screen. Type "1" is the completion view shown after a successful submit,
     * and closing it finishes the activity.
     */
    protected void showDiseaseDialog(final String type) {
        mDialog = new Dialog(mContext, R.style.MyDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_bridge, null);
        mDialog.setContentView(view);

        tvStatus = view.findViewById(R.id.text_patrol_status);
        if (type.equals("0")) {
            tvStatus.setText("巡查中");
        } else {
            tvStatus.setText("巡查完成");
        }
        RecyclerView mRecyclerView = view.findViewById(R.id.super_dialog_view);
        // A new adapter is created on every call and bound directly to diseaseList, so row
        // deletions below act on the shared list.
        diseaseAdapter = new BridgeDiseaseAdapter();
        diseaseAdapter.setType(type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(diseaseAdapter);
        diseaseAdapter.setNewData(diseaseList);

        diseaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so the edited disease returned in a type 24 event replaces this exact
                // row.
                updatePos = position;
                BridgeDiseaseMidBean bean = (BridgeDiseaseMidBean) adapter.getItem(position);

                // Only the in-progress dialog opens the edit screen; taps in the completion dialog
                // do nothing.
                if (type.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from_page", "BridgeIngActivityAdapter");
                    bundle.putInt("from_position", position);
                    bundle.putSerializable("bridge_add_bean", addBean);
                    bundle.putSerializable("bridge_disease", bean);
                    bundleIntent(bundle);
                    AppUtil.startActivity(mContext, BridgeDisUpdateActivity.class, bundle);
                    mDialog.dismiss();
                }
            }
        });

        diseaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Deletion is not gated by the dialog type here; after confirmation the row is
                // removed and both counters are refreshed from the list size.
                if (view.getId() == R.id.image_delete_close) {
                    new CustomMsgDialog(mContext).setMessage("确定要删除该条病害吗？")
                            .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    // Uses the position captured when the delete icon was tapped,
                                    // so the index refers to the list as it was shown at that
                                    // moment.
                                    diseaseList.remove(position);
                                    diseaseAdapter.notifyDataSetChanged();
                                    tvDiseaseNum.setText(diseaseList.size() + "处");
                                    tvRedNum.setText("" + diseaseList.size());
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            }).show();
                }
            }
        });

        // When the completion dialog opens, a type 23 event carrying the bridge id is posted so
        // that subscribers elsewhere can react to the finished patrol.
        if (type.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putInt("bridgeTunnelId", addBean.bridgeTunnelId);
            EventBus.getDefault().post(new MsgEvent(23, bundle));
        }

        view.findViewById(R.id.image_dismiss_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (type.equals("1")) {
                    finish();
                }
            }
        });

        // Not cancelable, so the dialog closes only through the dismiss icon or a row tap, and the
        // completion view can end the screen from one place.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        // Type 20 brings diseases from the add screen: they are appended to the list, and that
        // screen's direction and start pile fields replace the ones in addBean.
        if (event.getMsgType() == 20) {
            Bundle bundle = event.getBundle();
            submitBean = (BridgeSubmitBean) bundle.getSerializable("patrol_data");
            for (int i = 0; i < submitBean.rcdList.diseaseMidList.size(); i++) {
                diseaseList.add(submitBean.rcdList.diseaseMidList.get(i));
            }
            addBean.directionKey = submitBean.rcdList.directionKey;
            addBean.startPileNo = submitBean.rcdList.startPileNo;
            addBean.startZhKm = submitBean.rcdList.startZhKm;
            addBean.startZhM = submitBean.rcdList.startZhM;
            tvDiseaseNum.setText(diseaseList.size() + "处");
            tvRedNum.setText("" + diseaseList.size());
        } else if (event.getMsgType() == 24) {
            Bundle bundle = event.getBundle();
            bean = (BridgeDiseaseMidBean) bundle.getSerializable("patrol_data");
            diseaseList.set(updatePos, bean);
            tvDiseaseNum.setText(diseaseList.size() + "处");
            tvRedNum.setText("" + diseaseList.size());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMsgEvent event) {
        // Type 1008 from the base library closes the upload progress dialog if one is open.
        if (event.getMsgType() == 1008) {
            if (customUploadDialog != null) {
                customUploadDialog.dismiss();
            }
        }
    }

    private void addMarkersToMap() {
        // Runs only after at least one location fix has set latlng, and then only once, because
        // isAddMarker stays true.
        if (!isAddMarker && latlng != null) {
            markerOption = new MarkerOptions().icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.ic_amap_marker))
                    .position(latlng)
                    .draggable(true);
            marker = aMap.addMarker(markerOption);
            isAddMarker = true;
        }
    }

    @Override
    public void getMapLocation(AMapLocation data) {
        // Each fix rebuilds latlng and centres the camera on it at zoom 18, tilt 30 and bearing 0,
        // so the map follows the device.
        latlng = new LatLng(data.getLatitude(), data.getLongitude());

        changeCamera(
                CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        latlng, 18, 30, 0)), this);
        addMarkersToMap();
    }

    /**
     * change camera.
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // moveCamera applies the new position at once, without animation.
        aMap.moveCamera(update);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The refresh icon opens the in-progress list of diseases.
            case R.id.image_refreash:
                showDiseaseDialog("0");
                break;
            case R.id.tv_find_disease:
                Bundle bundle = new Bundle();
                bundle.putString("from_page", "BridgeIngActivityBtn");
                // is_list is always sent as 0 from this button; the add screen also receives the
                // current record and the whole disease list.
                isList = 0;
                bundle.putInt("is_list", isList);
                bundle.putSerializable("bridge_add_bean", addBean);
                bundle.putSerializable("bridge_disease_list", (Serializable) diseaseList);
                bundleIntent(bundle);
                AppUtil.startActivity(mContext, BridgeDisActivity.class, bundle);
                break;
            // Caching copies the list into addBean, sends it back with a type 22 event under the
            // key that matches the opening page, and closes the screen; nothing is uploaded.
            case R.id.tv_cache:
                new CustomMsgDialog(mContext).setMessage("数据将暂时保留\n请在有网环境下提交")
                        .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                addBean.diseaseMidList = new ArrayList<>();
                                if (diseaseList.size() > 0) {
                                    addBean.diseaseMidList.addAll(diseaseList);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("bridge_from", from_page);
                                // The entry page gets the BridgeIngBean under its own key; the two
                                // list pages get the BridgeRowsBean under "bridge_bean".
                                if (from_page.equals("BridgeEntryActivity")) {
                                    bundle.putSerializable("bridge_ing_bean", bridgeIngBean);
                                } else if (from_page.equals("BridgeListActivity")) {
                                    bundle.putSerializable("bridge_bean", bridgeBean);
                                } else {
                                    bundle.putSerializable("bridge_bean", bridgeBean);
                                }
                                bundle.putSerializable("bridge_add_bean", addBean);
                                EventBus.getDefault().post(new MsgEvent(22, bundle));
                                finish();
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        }).show();
                break;
            case R.id.tv_upload:
                // Submitting is offered only while a network is connected; otherwise a message
                // dialog is shown and nothing changes.
                if (AppUtil.isNetworkConnected(mContext)) {
                    new CustomMsgDialog(mContext).setMessage("是否结束当前巡查？")
                            .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    // A fresh payload of type "3" is built from addBean's ids and
                                    // start pile fields, together with a copy of the current
                                    // disease list.
                                    submitUploadBean = new BridgeSubmitBean();
                                    submitUploadBean.bridgeTunnelId = addBean.bridgeTunnelId;
                                    submitUploadBean.patrolRecordId = addBean.patrolRecordId;
                                    submitUploadBean.type = "3";
                                    submitUploadBean.rcdList = new BridgeRcdBean();
                                    submitUploadBean.rcdList.startPileNo = addBean.startPileNo;
                                    submitUploadBean.rcdList.directionKey = addBean.directionKey;
                                    submitUploadBean.rcdList.startZhKm = addBean.startZhKm;
                                    submitUploadBean.rcdList.startZhM = addBean.startZhM;
                                    submitUploadBean.rcdList.patrolRecordId = addBean.patrolRecordId;

                                    submitUploadBean.rcdList.diseaseMidList.clear();
                                    submitUploadBean.rcdList.diseaseMidList.addAll(diseaseList);

                                    Log.i("dogllf", new Gson().toJson(submitUploadBean, BridgeSubmitBean.class));

                                    // If any disease has a picture path or a voice path, the
                                    // upload chain starts from disease 0 behind the upload dialog.
                                    // Otherwise the payload is posted at once behind the standard
                                    // progress view.
                                    if (diseaseList.size() > 0) {
                                        boolean isUpload = false;
                                        for (int i = 0; i < diseaseList.size(); i++) {
                                            if (TextUtils.isEmpty(diseaseList.get(i).bhBasePicUrl) && TextUtils.isEmpty(diseaseList.get(i).voice)) {

                                            } else {
                                                customUploadDialog = new CustomUploadDialog(mContext);
                                                customUploadDialog.show();
                                                diseasePos = 0;
                                                uploadVoiceImg();
                                                isUpload = true;
                                                // The loop only detects whether any upload is
                                                // needed; once it starts the chain, uploadVoiceImg
                                                // covers every disease from index 0 onward.
                                                break;
                                            }
                                        }
                                        if (!isUpload) {
                                            showProgress();
                                            apiRequest.addDiseaseMidCollectionList(submitUploadBean, R.id.bridge_end_xc_new);
                                        }
                                    } else {
                                        showProgress();
                                        apiRequest.addDiseaseMidCollectionList(submitUploadBean, R.id.bridge_end_xc_new);
                                    }
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            }).show();
                } else {
                    showDialogMsg("请到有网的环境下进行数据上传", "2", false);
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case R.id.get_home_menu:
                    uploadVoiceImg();
                    break;
            }
        }
    };


    /**
     * Starts the uploads for the disease at diseasePos. An upload whose source field is empty
     * counts as done at once, and the others finish in onSuccessResponse. Example: with 3 diseases
     * where only #1 has a picture, #0 advances at once, #1 waits for its image response, #2
     * advances, and then the list is posted.
     */
    public void uploadVoiceImg() {
        // Both flags are reset so that the previous disease's completion cannot leak into this
        // one.
        isUploadVoice = false;
        isUploadImg = false;
        if (!TextUtils.isEmpty(diseaseList.get(diseasePos).voice)) {
            voiceUploadList.clear();
            voiceUploadList.add(diseaseList.get(diseasePos).voice);
            apiRequest.uploadVoiceTypeFiles(voiceUploadList, "voice_", R.id.upload_voice);
        } else {
            isUploadVoice = true;
        }

        if (!TextUtils.isEmpty(diseaseList.get(diseasePos).bhBasePicUrl)) {
            imgUploadList.clear();
            String data = diseaseList.get(diseasePos).bhBasePicUrl;
            // A comma-separated picture field becomes one entry per path; for example
            // "a.jpg,b.jpg" uploads two files in one request.
            if (data.contains(",")) {
                String[] strings = data.split(",");
                for (int i = 0; i < strings.length; i++) {
                    imgUploadList.add(strings[i]);
                }
            } else {
                imgUploadList.add(data);
            }
            apiRequest.uploadTypeFiles(imgUploadList, "bh_", R.id.upload_base_img);
        } else {
            isUploadImg = true;
        }
        // True only when this disease had no voice and no picture; otherwise the response handlers
        // do this advance step.
        if (isUploadVoice && isUploadImg) {
            isUploadVoice = false;
            isUploadImg = false;
            diseasePos++;
            // Equivalent to diseasePos < size: for example, with 3 diseases, index 2 sends one
            // more message, and index 3 moves on to the final post.
            if ((diseasePos + 1) <= diseaseList.size()) {
                Message message = Message.obtain();
                message.what = R.id.get_home_menu;
                handler.sendMessage(message);
            } else {
                isUploadVoice = false;
                isUploadImg = false;
                uploadDiseaseList();
            }
        }
    }

    public void uploadDiseaseList() {
        // Rebuilds the payload list from diseaseList just before posting, and both submit routes
        // end in the same bridge_end_xc_new response.
        submitUploadBean.rcdList.diseaseMidList.clear();
        submitUploadBean.rcdList.diseaseMidList.addAll(diseaseList);

        Log.i("dogllf", new Gson().toJson(submitUploadBean, BridgeSubmitBean.class));
        apiRequest.addDiseaseMidCollectionList(submitUploadBean, R.id.bridge_end_xc_new);
    }

    /**
     * Adds the record id and the shared type and dictionary lists to a bundle for the disease add
     * and edit screens, so they need not fetch them again.
     */
    public void bundleIntent(Bundle bundle) {
        bundle.putInt("patrol_record_id", addBean.patrolRecordId);
        bundle.putSerializable("bridge_bean", bridgeTypeNameBean);
        bundle.putSerializable("bridge_type", (Serializable) bridgeType);
        bundle.putSerializable("bridge_type_str", (Serializable) bridgeTypeStrList);
        bundle.putSerializable("bridge_direct_str", (Serializable)bridgeDirectStrList);
        bundle.putSerializable("bridge_struct_str", (Serializable)bridgeStructStrList);
        bundle.putSerializable("bridge_defect_str", (Serializable)bridgeDefectStrList);
        bundle.putSerializable("bridge_maintain_str", (Serializable)bridgeMaintainStrList);
    }

    @Override
    protected void afterReLoginAction(List<Integer> unFinishRequest) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccessResponse(Message msg) {
        // The base handler runs first, and then this screen dispatches on the request id it gave
        // the response.
        super.onSuccessResponse(msg);
        BaseResult data = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.bridge_end_xc:
            // A successful submit closes any upload dialog and shows the completion dialog, whose
            // closing ends the screen.
            case R.id.bridge_end_xc_new:
                if (customUploadDialog != null) {
                    customUploadDialog.dismiss();
                }
                showDiseaseDialog("1");
                break;
            case R.id.get_bridge_type_name:
                // Replaces the cached type list and its names from the response, then counts as
                // one more ready source.
                bridgeTypeNameBean = (BridgeTypeNameBean) data.getData();
                bridgeType.clear();
                bridgeTypeStrList.clear();

                if (bridgeTypeNameBean.categoryList.size() > 0) {
                    bridgeType.addAll(bridgeTypeNameBean.categoryList);
                    for (int i = 0; i < bridgeType.size(); i++) {
                        bridgeTypeStrList.add(bridgeType.get(i).categoryName);
                    }
                }
                showActivity();
                break;
            case R.id.get_bridge_direct:
                // Each dictionary response replaces its cache and its display strings in the same
                // order, then counts as one ready source for showActivity.
                bridgeDirect.clear();
                bridgeDirect.addAll((List<DictDataBean>) data.getData());
                bridgeDirectStrList.clear();
                for (int i = 0; i < bridgeDirect.size(); i++) {
                    bridgeDirectStrList.add(bridgeDirect.get(i).getDictValue());
                }
                showActivity();
                break;
            case R.id.get_bridge_struct:
                bridgeStruct.clear();
                bridgeStruct.addAll((List<DictDataBean>) data.getData());
                bridgeStructStrList.clear();
                for (int i = 0; i < bridgeStruct.size(); i++) {
                    bridgeStructStrList.add(bridgeStruct.get(i).getDictValue());
                }
                showActivity();
                break;
            case R.id.get_bridge_defect:
                bridgeDefect.clear();
                bridgeDefect.addAll((List<DictDataBean>) data.getData());
                bridgeDefectStrList.clear();
                for (int i = 0; i < bridgeDefect.size(); i++) {
                    bridgeDefectStrList.add(bridgeDefect.get(i).getDictValue());
                }
                showActivity();
                break;
            case R.id.get_bridge_maintain:
                bridgeMaintain.clear();
                bridgeMaintain.addAll((List<DictDataBean>) data.getData());
                bridgeMaintainStrList.clear();
                for (int i = 0; i < bridgeMaintain.size(); i++) {
                    bridgeMaintainStrList.add(bridgeMaintain.get(i).getDictValue());
                }
                showActivity();
                break;
            case R.id.upload_voice:
                // Only the first returned URL is kept, because exactly one voice file is sent per
                // disease; it replaces the local path in the payload row at diseasePos.
                List<FileImageBean> list = new ArrayList<>();
                list.addAll((List<FileImageBean>) data.getData());
                isUploadVoice = true;
                submitUploadBean.rcdList.diseaseMidList.get(diseasePos).voice = list.get(0).getUrl();
                // The chain moves to the next disease only when the image side is also done;
                // otherwise the image response will take this step.
                if (isUploadVoice && isUploadImg) {
                    diseasePos++;
                    if ((diseasePos + 1) <= diseaseList.size()) {
                        Message message = Message.obtain();
                        message.what = R.id.get_home_menu;
                        handler.sendMessage(message);
                    } else {
                        isUploadVoice = false;
                        isUploadImg = false;
                        uploadDiseaseList();
                    }
                }
                break;
            case R.id.upload_base_img:
                List<FileImageBean> listBg = new ArrayList<>();
                listBg.addAll((List<FileImageBean>) data.getData());
                // Joins the returned URLs with commas in response order; for example, two results
                // become "u1,u2", which is the same format the picture field is split from.
                String bhBasePicUrl = "";
                for (int i = 0; i < listBg.size(); i++) {
                    if (i == 0) {
                        bhBasePicUrl = listBg.get(i).getUrl();
                    } else {
                        bhBasePicUrl = bhBasePicUrl + "," + listBg.get(i).getUrl();
                    }
                }
                submitUploadBean.rcdList.diseaseMidList.get(diseasePos).bhBasePicUrl = bhBasePicUrl;
                isUploadImg = true;
                if (isUploadVoice && isUploadImg) {
                    diseasePos++;
                    if ((diseasePos + 1) <= diseaseList.size()) {
                        Message message = Message.obtain();
                        message.what = R.id.get_home_menu;
                        handler.sendMessage(message);
                    } else {
                        isUploadVoice = false;
                        isUploadImg = false;
                        uploadDiseaseList();
                    }
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        // Any error releases the loading view, so the screen is not left behind a spinner.
        super.onErrorResponse(msg);
        loadingLayout.setStatus(LoadingLayout.Success);
        BaseResult data = (BaseResult) msg.obj;
        switch (msg.what) {
            // A failed file upload closes the upload dialog; diseasePos is not advanced, so the
            // chain stops and nothing is posted.
            case R.id.upload_voice:
            case R.id.upload_base_img:
                if (customUploadDialog != null) {
                    customUploadDialog.dismiss();
                }
                break;
            case R.id.bridge_end_xc:
            // A failed submit closes the upload dialog and shows the server message; diseaseList
            // is left as it was.
            case R.id.bridge_end_xc_new:
                if (customUploadDialog != null) {
                    customUploadDialog.dismiss();
                }
                showToast(data.getMsg());
                break;
        }
    }

    /**
     * Counts one more ready source and releases the loading view exactly when num reaches 5. For
     * example, with nothing cached, num starts at 0 and the fifth response, from the type list or
     * one of the four dictionaries, sets Success.
     */
    public void showActivity() {
        num++;
        if (num == 5) {
            loadingLayout.setStatus(LoadingLayout.Success);
        }
    }

    @Override
    protected void initToolbar() {
        new TitleBuilder(mContext)
                .setTitle("巡查中")
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toolbar back button takes the same path as the hardware back key, so
                        // the current work is always handed back before the screen closes.
                        exitDialog();
                    }
                }).build();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hands the list back through exitDialog before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hands the unsent work back like the cache action but without a confirmation: the list is
     * copied into addBean, posted in a type 22 event under the key for the opening page, and the
     * activity finishes.
     */
    public void exitDialog() {
        addBean.diseaseMidList = new ArrayList<>();
        if (diseaseList.size() > 0) {
            addBean.diseaseMidList.addAll(diseaseList);
        }
        Bundle bundle = new Bundle();
        bundle.putString("bridge_from", from_page);
        if (from_page.equals("BridgeEntryActivity")) {
            bundle.putSerializable("bridge_ing_bean", bridgeIngBean);
        } else if (from_page.equals("BridgeListActivity")) {
            bundle.putSerializable("bridge_bean", bridgeBean);
        } else {
            bundle.putSerializable("bridge_bean", bridgeBean);
        }
        bundle.putSerializable("bridge_add_bean", addBean);
        EventBus.getDefault().post(new MsgEvent(22, bundle));
        finish();
    }
}
