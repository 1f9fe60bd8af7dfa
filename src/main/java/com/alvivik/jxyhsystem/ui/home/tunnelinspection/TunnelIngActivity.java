/*
 * Runs an in-progress tunnel patrol on a map screen: it collects disease records, caches the
 * patrol as a draft, and uploads the finished patrol. init reads the launching bundle into addBean
 * (the patrol header) and diseaseList (the records), then requests any missing reference data into
 * static lists that stay shared across instances. showActivity counts those replies and reveals
 * the screen after the fourth. Finishing first uploads each record's voice file and then its
 * images, one record at a time, through the handler and onSuccessResponse. It then submits
 * everything under R.id.tunnel_end_xc_new. Child screens send records back as EventBus MsgEvent
 * types 26 and 30. Leaving the screen posts type 28 with the draft.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection;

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
import com.alvivik.baselib.constant.BaseMsgEvent;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DictDataBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.adapter.TunnelDiseaseAdapter;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelIngBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelRowsBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelTypeCategoryBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelTypeNameBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.pagebean.TunnelRcdBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.pagebean.TunnelSubmitBean;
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

import butterknife.BindView;

/**
 * 隧道巡查中
 */
public class TunnelIngActivity extends BaseMapActivity implements View.OnClickListener {

    /**
     * Category tree from the last R.id.get_bridge_type_name reply. It is static, so a later
     * instance reuses it, and bundleIntent passes it to the disease screens.
     */
    public static TunnelTypeNameBean tunnelTypeNameBean;

    private LatLng latlng;
    private Marker marker;
    private MarkerOptions markerOption;

    /**
     * Static caches of the reference data. A non-empty list makes init skip its request, so they
     * load once and then serve every later visit to this screen.
     */
    public static List<TunnelTypeCategoryBean> tunnelType = new ArrayList<>();
    public static List<DictDataBean> tunnelDirect = new ArrayList<>();
    public static List<DictDataBean> tunnelJudge = new ArrayList<>();
    public static List<DictDataBean> tunnelMaintain = new ArrayList<>();
    /**
     * Display strings, one per entry of the matching list above and in the same order, rebuilt on
     * each reply for the child screens' pickers.
     */
    public static List<String> tunnelDirectStrList = new ArrayList<>();
    public static List<String> tunnelJudgeStrList = new ArrayList<>();
    public static List<String> tunnelMaintainStrList = new ArrayList<>();
    public static List<String> tunnelTypeStrList = new ArrayList<>();

    private ApiRequest apiRequest;
    private TunnelRowsBean tunnelBean;//隧道列表项
    private Dialog mDialog;

    private TextView tvStatus;//状态
    private TextView tvCarNo, tvCarUser, tvDiseaseNum, tvRedNum;
    private TunnelDiseaseBean addBean;//隧道巡查新增数据
    private TunnelDiseaseMidBean bean;//病害修改
    private List<TunnelDiseaseMidBean> diseaseList = new ArrayList<>();
    private TunnelDiseaseAdapter diseaseAdapter;
    private int num = 0;//已返回的基础数据请求数
    private String from_page = "";
    private TunnelIngBean tunnelIngBean;
    /**
     * Sent as is_list to the new-disease screen; nothing in this class changes it from 0.
     */
    private int isList = 0;
    /**
     * Index of the record last opened for editing; a type 30 event replaces the record at this
     * index.
     */
    private int updatePos = 0;
    /**
     * Makes addMarkersToMap add the marker only once, so it stays at the first location fix while
     * later fixes only move the camera.
     */
    private boolean isAddMarker = false;

    /**
     * Last batch returned by the new-disease screen; only its records and start location are
     * copied into this screen's state.
     */
    private TunnelSubmitBean submitBean;
    /**
     * Payload built when the patrol is finished. The upload replies write server URLs into its
     * record copies, indexed by diseasePos.
     */
    private TunnelSubmitBean submitUploadBean;

    private CustomUploadDialog customUploadDialog;//正在上传
    /**
     * Index of the record whose media is being uploaded; it runs from 0 up to diseaseList.size()
     * and then triggers the final submit.
     */
    private int diseasePos = 0;
    /**
     * Both flags must be true before the chain advances to the next record. A record with no voice
     * or no image sets its flag at once, and each upload reply sets the other.
     */
    private boolean isUploadVoice = false;
    private boolean isUploadImg = false;
    /**
     * Reused request buffers: the voice list holds one path, and the image list holds the record's
     * comma-separated paths split apart.
     */
    private List<String> voiceUploadList = new ArrayList<>();
    private List<String> imgUploadList = new ArrayList<>();

    @BindView(R.id.loadingLayout_tunnel_ing)
    LoadingLayout loadingLayout;
    @BindView(R.id.view_refresh)
    ViewStub viewRefresh;
    @BindView(R.id.view_bottom_click)
    ViewStub viewBottom;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == R.id.get_home_menu) {
                uploadVoiceImg();
            }
        }
    };

    @Override
    public void init() {
        super.init();
        // The request helper must be registered before the bundle branches below, which read the
        // current user from it.
        apiRequest = registLogic(new ApiRequest(this, mContext));
        View inflate_bottom = null;
        // Inflates the bottom bar with the find-disease, cache and finish buttons plus the vehicle
        // and count labels that later code writes into.
        viewBottom.setLayoutResource(R.layout.layout_bottom_bridge);
        inflate_bottom = viewBottom.inflate();
        inflate_bottom.findViewById(R.id.tv_find_disease).setOnClickListener(this);
        inflate_bottom.findViewById(R.id.tv_cache).setOnClickListener(this);
        inflate_bottom.findViewById(R.id.tv_upload).setOnClickListener(this);
        tvCarNo = inflate_bottom.findViewById(R.id.tv_car_no);
        tvCarUser = inflate_bottom.findViewById(R.id.tv_car_user);
        tvDiseaseNum = inflate_bottom.findViewById(R.id.tv_disease_num);

        View inflate = null;
        // Inflates the refresh overlay; its badge tvRedNum mirrors the record count, and its
        // button opens the summary dialog.
        viewRefresh.setLayoutResource(R.layout.layout_refresh);
        inflate = viewRefresh.inflate();
        inflate.findViewById(R.id.image_refreash).setOnClickListener(this);
        tvRedNum = inflate.findViewById(R.id.tv_new_msg_show);

        // The launcher's tunnel_from decides which bean type tunnel_bean holds and whether a draft
        // arrives under tunnel_add_bean.
        Bundle bundle = getIntent().getExtras();
        from_page = bundle.getString("tunnel_from");
        // Launched from the tunnel list, either resuming a draft (addBean present) or starting
        // fresh on tunnelBean.
        if (from_page.equals("TunnelListActivity")) {
            tunnelBean = (TunnelRowsBean) bundle.getSerializable("tunnel_bean");
            addBean = (TunnelDiseaseBean) bundle.getSerializable("tunnel_add_bean");
            if (addBean != null) {//草稿
                diseaseList.clear();
                if (addBean.diseaseMidList.size() > 0) {
                    diseaseList.addAll(addBean.diseaseMidList);
                }
                // A newer record id from the list item overrides the draft's id; when it is null,
                // the draft keeps its own id.
                if (tunnelBean.lastPatrolRecordId != null) {
                    addBean.patrolRecordId = tunnelBean.lastPatrolRecordId;
                }
                // The user name is filled only when the list item has a creator name; otherwise an
                // empty string is stored.
                addBean.patrolRecordUser = TextUtils.isEmpty(tunnelBean.createUserName) ? "" : apiRequest.getUser().getUserName();
            } else {
                // Fresh patrol: type "4" and the tunnel id make up the header that every new
                // record and the final submit carry.
                addBean = new TunnelDiseaseBean();
                addBean.type = "4";
                addBean.bridgeTunnelId = tunnelBean.id;
                //patrolRecordId  巡查中才有
                if (tunnelBean.lastPatrolRecordId != null) {
                    addBean.patrolRecordId = tunnelBean.lastPatrolRecordId;
                }
                addBean.patrolRecordUser = apiRequest.getUser().getUserName();
            }

            tvCarNo.setText(tunnelBean.patrolCar == null ? "" : tunnelBean.patrolCar);
            tvCarUser.setText(tunnelBean.patrolCarUserName == null ? "" : tunnelBean.patrolCarUserName);
            // Publishes the tunnel's pile number in a shared constant; the entry branch below
            // reads it back as the start pile.
            Constants.PILE_NO_TUNNEL = tunnelBean.tunnelPileNo;
        } else if (from_page.equals("TunnelListSaveAdapter")) {
            tunnelBean = (TunnelRowsBean) bundle.getSerializable("tunnel_bean");
            addBean = (TunnelDiseaseBean) bundle.getSerializable("tunnel_add_bean");
            tvCarNo.setText(tunnelBean.patrolCar == null ? "" : tunnelBean.patrolCar);
            tvCarUser.setText(tunnelBean.patrolCarUserName == null ? "" : tunnelBean.patrolCarUserName);
            Constants.PILE_NO_TUNNEL = tunnelBean.tunnelPileNo;

            diseaseList.clear();
            if (addBean.diseaseMidList.size() > 0) {
                diseaseList.addAll(addBean.diseaseMidList);
            }
            if (tunnelBean.lastPatrolRecordId != null) {
                addBean.patrolRecordId = tunnelBean.lastPatrolRecordId;
            }
            addBean.patrolRecordUser = TextUtils.isEmpty(tunnelBean.createUserName) ? "" : apiRequest.getUser().getUserName();
        } else {
            tunnelIngBean = (TunnelIngBean) bundle.getSerializable("tunnel_bean");
            tvCarNo.setText(tunnelIngBean.patrolCar == null ? "" : tunnelIngBean.patrolCar);
            tvCarUser.setText(tunnelIngBean.patrolCarUserName == null ? "" : tunnelIngBean.patrolCarUserName);
            addBean = new TunnelDiseaseBean();
            addBean.type = "4";
            addBean.pileNo = Constants.PILE_NO_TUNNEL;
            addBean.patrolRecordId = tunnelIngBean.id;
            addBean.bridgeTunnelId = tunnelIngBean.bridgeTunnelId;
            addBean.patrolRecordUser = apiRequest.getUser().getUserName();
        }
        // Seeds the reply counter with the dictionaries already cached, so that only fresh replies
        // are counted. Example: only direction cached gives num = 1; the three other replies raise
        // it to 4, and showActivity then reveals the screen.
        num = (tunnelDirect.size() > 0 ? 1 : 0) + (tunnelJudge.size() > 0 ? 1 : 0) + (tunnelMaintain.size() > 0 ? 1 : 0);
        // 从草稿列表进入
        if (from_page.equals("TunnelListSaveAdapter")) {
            if (tunnelType.size() == 0) {
                apiRequest.getTunnelCategoryType("1", R.id.get_bridge_type_name);
            } else {
                loadingLayout.setStatus(LoadingLayout.Success);
            }
            if (tunnelDirect.size() == 0) {
                apiRequest.getDictDataList("bh_direction", R.id.get_bridge_direct);
            }
            if (tunnelJudge.size() == 0) {
                apiRequest.getDictDataList("judge_conclusion", R.id.get_bridge_judge);
            }
            if (tunnelMaintain.size() == 0) {
                apiRequest.getDictDataList("maintenance_measures", R.id.get_bridge_maintain);
            }
        } else {
            if (tunnelType.size() == 0) {
                apiRequest.getTunnelCategoryType("1", R.id.get_bridge_type_name);
            } else {
                loadingLayout.setStatus(LoadingLayout.Success);
            }

            if (tunnelDirect.size() == 0) {
                apiRequest.getDictDataList("bh_direction", R.id.get_bridge_direct);
            }
            if (tunnelJudge.size() == 0) {
                apiRequest.getDictDataList("judge_conclusion", R.id.get_bridge_judge);
            }
            if (tunnelMaintain.size() == 0) {
                apiRequest.getDictDataList("maintenance_measures", R.id.get_bridge_maintain);
            }
        }
        // Shows the restored record count, for example "3处" in the bar and "3" on the badge; a
        // fresh patrol shows 0.
        tvDiseaseNum.setText(diseaseList.size() + "处");
        tvRedNum.setText("" + diseaseList.size());

        // Permission check from the base map screen; location fixes arrive later through
        // getMapLocation.
        getPermission();//判断权限
    }

    /*
     *   病害统计 , 0 = 巡查中，1 = 巡查完成
     * */
    protected void showDiseaseDialog(final String type) {
        // Builds a fresh non-cancelable dialog on each call. Type "0" lists records for editing
        // and deleting during the patrol; type "1" is the completion summary, which closes the
        // screen when dismissed.
        mDialog = new Dialog(mContext, R.style.MyDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_bridge, null);
        mDialog.setContentView(view);
        tvStatus = view.findViewById(R.id.text_patrol_status);
        if (type.equals("0")) {
            tvStatus.setText("巡查中");
        } else {
            tvStatus.setText("巡查完成");
        }
        RecyclerView mListView = (RecyclerView) view.findViewById(R.id.super_dialog_view);
        // The adapter gets diseaseList itself, so deletions in this dialog change the list that
        // caching and submitting use.
        diseaseAdapter = new TunnelDiseaseAdapter();
        diseaseAdapter.setType(type);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(diseaseAdapter);
        diseaseAdapter.setNewData(diseaseList);
        diseaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Kept so that the type 30 reply from the edit screen replaces this same position.
                updatePos = pos;
                TunnelDiseaseMidBean bean = (TunnelDiseaseMidBean) adapter.getItem(pos);
                // Editing is allowed only while patrolling; in the completion summary a click does
                // nothing beyond recording the position.
                if (type.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from_page", "TunnelIngActivityAdapter");
                    bundle.putInt("from_position", pos);
                    bundle.putSerializable("tunnel_add_bean", addBean);
                    bundle.putSerializable("tunnel_disease", bean);
                    bundleIntent(bundle);
                    // The edit screen receives the header, the record and the cached reference
                    // data, and it reports back through a type 30 event.
                    AppUtil.startActivity(mContext, TunnelDisUpdateActivity.class, bundle);
                    mDialog.dismiss();
                }
            }
        });
        diseaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.image_delete_close) {
                    new CustomMsgDialog(mContext)
                            .setMessage("确定要删除该条病害吗？")
                            .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    // 删除该条病害
                                    diseaseList.remove(position);
                                    // Removal has already shrunk diseaseList; refreshing the
                                    // adapter and both counters keeps the dialog, bar and badge in
                                    // step.
                                    diseaseAdapter.notifyDataSetChanged();
                                    tvDiseaseNum.setText(diseaseList.size() + "处");
                                    tvRedNum.setText("" + diseaseList.size());
                                }

                                @Override
                                public void onNegativeClick() {
                                }
                            })
                            .show();
                }
            }
        });

        // On completion, broadcasts type 29 with the tunnel id so other screens can react to the
        // finished patrol.
        if (type.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putInt("bridgeTunnelId", addBean.bridgeTunnelId);
            EventBus.getDefault().post(new MsgEvent(29, bundle));
        }

        view.findViewById(R.id.image_dismiss_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // Dismissing the completion summary also ends this screen, since nothing is left
                // to patrol.
                if (type.equals("1")) {
                    finish();
                }
            }
        });
        mDialog.setCancelable(false);
        mDialog.show();
    }

    @Override
    public void onSuccessResponse(Message msg) {
        // Replies are routed by the request id passed to apiRequest; each reference-data case
        // rebuilds its static list and its string list, then counts toward showActivity.
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_bridge_type_name:
                // Both lists are cleared before refilling, so an empty categoryList leaves empty
                // caches; the request is then repeated on the next visit.
                tunnelTypeNameBean = (TunnelTypeNameBean) result.getData();
                tunnelType.clear();
                tunnelTypeStrList.clear();
                if (tunnelTypeNameBean.categoryList.size() > 0) {
                    tunnelType.addAll(tunnelTypeNameBean.categoryList);
                    for (int i = 0; i < tunnelType.size(); i++) {
                        tunnelTypeStrList.add(tunnelType.get(i).categoryName);
                    }
                }
                showActivity();
                break;
            // Each dictionary is mapped to its dict values for display, index for index with the
            // bean list.
            case R.id.get_bridge_direct:
                tunnelDirect.clear();
                tunnelDirect.addAll((List<DictDataBean>) result.getData());
                tunnelDirectStrList.clear();
                for (int i = 0; i < tunnelDirect.size(); i++) {
                    tunnelDirectStrList.add(tunnelDirect.get(i).getDictValue());
                }
                showActivity();
                break;
            case R.id.get_bridge_judge:
                tunnelJudge.clear();
                tunnelJudge.addAll((List<DictDataBean>) result.getData());
                tunnelJudgeStrList.clear();
                for (int i = 0; i < tunnelJudge.size(); i++) {
                    tunnelJudgeStrList.add(tunnelJudge.get(i).getDictValue());
                }
                showActivity();
                break;
            case R.id.get_bridge_maintain:
                tunnelMaintain.clear();
                tunnelMaintain.addAll((List<DictDataBean>) result.getData());
                tunnelMaintainStrList.clear();
                for (int i = 0; i < tunnelMaintain.size(); i++) {
                    tunnelMaintainStrList.add(tunnelMaintain.get(i).getDictValue());
                }
                showActivity();
                break;

            case R.id.upload_voice:
                List<FileImageBean> list4 = new ArrayList<>();
                list4.addAll((List<FileImageBean>) result.getData());
                isUploadVoice = true;
                // Only the first returned URL is kept, since exactly one voice path is sent per
                // record.
                submitUploadBean.rcdList.diseaseMidList.get(diseasePos).voice = list4.get(0).getUrl();
                // Advances only if this record's image step is also done; otherwise the image
                // reply advances it later.
                if (isUploadVoice && isUploadImg) {
                    diseasePos = diseasePos + 1;
                    // Same as diseasePos < size. Example: with 2 records, after record 0
                    // diseasePos is 1 and the next record is queued; after record 1 it is 2 and
                    // the patrol is submitted.
                    if (diseasePos + 1 <= diseaseList.size()) {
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
                List<FileImageBean> list6 = new ArrayList<>();
                list6.addAll((List<FileImageBean>) result.getData());
                String url6 = "";
                // Joins the returned URLs with commas. Example: URLs a, b, c become "a,b,c",
                // matching the form of the local paths that uploadVoiceImg split.
                for (int i = 0; i < list6.size(); i++) {
                    if (i == 0) {
                        url6 = list6.get(i).getUrl();
                    } else {
                        url6 = url6 + "," + list6.get(i).getUrl();
                    }
                }
                // The server URLs go into the payload's copy of the record; uploadDiseaseList
                // later refills that payload from diseaseList before sending.
                submitUploadBean.rcdList.diseaseMidList.get(diseasePos).bhBasePicUrl = url6;
                isUploadImg = true;
                if (isUploadVoice && isUploadImg) {
                    diseasePos = diseasePos + 1;
                    if (diseasePos + 1 <= diseaseList.size()) {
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
            // The patrol has been accepted, so the upload dialog closes and the completion summary
            // opens, which itself ends the screen.
            case R.id.tunnel_end_xc:
            case R.id.tunnel_end_xc_new:
                if (customUploadDialog != null) {
                    customUploadDialog.dismiss();
                }
                showDiseaseDialog("1");
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Any failure reveals the screen, so a failed reference request does not leave the loading
        // view up.
        loadingLayout.setStatus(LoadingLayout.Success);
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.upload_voice:
            // A failed media upload closes the progress dialog and stops the chain; diseasePos and
            // the flags stay as they were until the next finish attempt resets them.
            case R.id.upload_base_img:
                if (customUploadDialog != null) {
                    customUploadDialog.dismiss();
                }
                break;
            case R.id.tunnel_end_xc:
            case R.id.tunnel_end_xc_new:
                if (customUploadDialog != null) {
                    customUploadDialog.dismiss();
                }
                showToast(result.getMsg());
                break;
            default:
                break;
        }
    }

    // 新增病害、修改病害后回传数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msgEvent) {
        // Type 26 comes back from the new-disease screen: its records are appended, and its
        // direction and start pile become the patrol's.
        if (msgEvent.getMsgType() == 26) {
            Bundle bundle = msgEvent.getBundle();
            submitBean = (TunnelSubmitBean) bundle.getSerializable("patrol_data");
            for (int i = 0; i < submitBean.rcdList.diseaseMidList.size(); i++) {
                // Records are appended in order, so existing indices, including updatePos, still
                // point to the same records.
                diseaseList.add(submitBean.rcdList.diseaseMidList.get(i));
            }
            addBean.directionKey = submitBean.rcdList.directionKey;
            addBean.startPileNo = submitBean.rcdList.startPileNo;
            addBean.startZhKm = submitBean.rcdList.startZhKm;
            addBean.startZhM = submitBean.rcdList.startZhM;
            tvDiseaseNum.setText(diseaseList.size() + "处");
            tvRedNum.setText("" + diseaseList.size());
        } else if (msgEvent.getMsgType() == 30) {
            Bundle bundle = msgEvent.getBundle();
            bean = (TunnelDiseaseMidBean) bundle.getSerializable("patrol_data");
            // Type 30 comes back from the edit screen and replaces the record at updatePos,
            // leaving the count unchanged.
            diseaseList.set(updatePos, bean);
            tvDiseaseNum.setText(diseaseList.size() + "处");
            tvRedNum.setText("" + diseaseList.size());
        }
    }

    //进度条
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMsgEvent msgEvent) {
        // Event 1008 from the shared library closes the upload progress dialog.
        if (msgEvent.getMsgType() == 1008) {
            if (customUploadDialog != null) {
                customUploadDialog.dismiss();
            }
        }
    }

    private void addMarkersToMap() {
        // A marker is added only after a fix exists and only once per screen instance.
        if (!isAddMarker && latlng != null) {
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_amap_marker))
                    .position(latlng)
                    .draggable(true);
            marker = aMap.addMarker(markerOption);
            isAddMarker = true;
        }
    }

    @Override
    public void getMapLocation(AMapLocation s) {
        // Each fix recenters the camera on the device at zoom 18, tilt 30 and bearing 0.
        latlng = new LatLng(s.getLatitude(), s.getLongitude());
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng
                , 18, 30, 0)), this);
        addMarkersToMap();
    }

    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // moveCamera applies the position at once, without animation.
        aMap.moveCamera(update);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the editable summary of the records collected so far.
            case R.id.image_refreash://病害汇总dialog
                showDiseaseDialog("0");
                break;
            case R.id.tv_find_disease://发现病害
                // The new-disease screen receives the header, the current records and the
                // reference data, and it answers with a type 26 event.
                Bundle bundle1 = new Bundle();
                bundle1.putString("from_page", "TunnelIngActivityBtn");
                bundle1.putInt("is_list", isList);
                bundle1.putSerializable("tunnel_add_bean", addBean);
                // diseaseList is an ArrayList, so the cast to Serializable holds.
                bundle1.putSerializable("tunnel_disease_list", (Serializable) diseaseList);
                bundleIntent(bundle1);
                AppUtil.startActivity(mContext, TunnelDisActivity.class, bundle1);
                break;
            case R.id.tv_cache://缓存
                new CustomMsgDialog(mContext)
                        .setMessage("数据将暂时保留\n请在有网环境下提交")
                        .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                // Copies the records into the header so that the draft posted with
                                // type 28 carries them; a new list is built on each save.
                                addBean.diseaseMidList = new ArrayList<>();
                                if (diseaseList.size() > 0) {
                                    addBean.diseaseMidList.addAll(diseaseList);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("tunnel_from", from_page);
                                if (from_page.equals("TunnelEntryActivity")) {
                                    bundle.putSerializable("tunnel_ing_bean", tunnelIngBean);
                                } else if (from_page.equals("TunnelListActivity")) {
                                    bundle.putSerializable("tunnel_bean", tunnelBean);
                                } else {
                                    bundle.putSerializable("tunnel_bean", tunnelBean);
                                }
                                bundle.putSerializable("tunnel_add_bean", addBean);
                                // The listener for type 28 stores the draft; the bundle names the
                                // launcher so the draft can be reopened through the right branch
                                // of init.
                                EventBus.getDefault().post(new MsgEvent(28, bundle));
                                finish();
                                // Rebuilds the header's record copy a second time after finish(),
                                // from the same diseaseList.
                                addBean.diseaseMidList = new ArrayList<>();
                                if (diseaseList.size() > 0) {
                                    addBean.diseaseMidList.addAll(diseaseList);
                                }
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        })
                        .show();
                break;
            case R.id.tv_upload://完成巡查
                // Finishing needs a network connection; offline, a message dialog appears and the
                // patrol stays open.
                if (AppUtil.isNetworkConnected(mContext)) {
                    new CustomMsgDialog(mContext)
                            .setMessage("是否结束当前巡查？")
                            .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    // Builds the submit payload from the header's start location
                                    // and ids plus a copy of every record.
                                    submitUploadBean = new TunnelSubmitBean();
                                    submitUploadBean.bridgeTunnelId = addBean.bridgeTunnelId;
                                    submitUploadBean.patrolRecordId = addBean.patrolRecordId;
                                    submitUploadBean.type = "4";
                                    submitUploadBean.rcdList = new TunnelRcdBean();
                                    submitUploadBean.rcdList.startPileNo = addBean.startPileNo;
                                    submitUploadBean.rcdList.directionKey = addBean.directionKey;
                                    submitUploadBean.rcdList.startZhKm = addBean.startZhKm;
                                    submitUploadBean.rcdList.startZhM = addBean.startZhM;
                                    submitUploadBean.rcdList.patrolRecordId = addBean.patrolRecordId;
                                    // rcdList.diseaseMidList is used without assignment, so
                                    // TunnelRcdBean must create it.
                                    submitUploadBean.rcdList.diseaseMidList.clear();
                                    submitUploadBean.rcdList.diseaseMidList.addAll(diseaseList);

                                    Log.i("dogllf", new Gson().toJson(submitUploadBean, TunnelSubmitBean.class));
                                    // Scans for any record with a voice or image path. If one is
                                    // found, the media chain starts at record 0 and submits at its
                                    // end; otherwise the patrol is submitted at once.
                                    if (diseaseList.size() > 0) {
                                        for (int i = 0; i < diseaseList.size(); i++) {
                                            if (!TextUtils.isEmpty(diseaseList.get(i).bhBasePicUrl) || !TextUtils.isEmpty(diseaseList.get(i).voice)) {
                                                //多媒体上传加提交
                                                customUploadDialog = new CustomUploadDialog(mContext);
                                                customUploadDialog.show();
                                                // Restarts the chain from the first record even when
                                                // that record has no media; uploadVoiceImg simply
                                                // skips past it.
                                                diseasePos = 0;
                                                uploadVoiceImg();
                                                return;
                                            }
                                        }
                                    }
                                    // No media to send, so the payload goes straight to the same
                                    // request id that the chain would use.
                                    showProgress();
                                    apiRequest.addTunnelDiseaseMidCollectionList(submitUploadBean, R.id.tunnel_end_xc_new);
                                }

                                @Override
                                public void onNegativeClick() {
                                }
                            })
                            .show();
                } else {
                    showDialogMsg("请到有网的环境下进行数据上传", "2", false);
                }
                break;
            default:
                break;
        }
    }

    //上传录音和图片
    public void uploadVoiceImg() {
        // Handles record diseasePos: it starts its voice and image uploads, and whichever reply
        // finishes the pair advances the chain through onSuccessResponse.
        isUploadVoice = false;
        isUploadImg = false;
        // One voice path per record; an empty path counts as already uploaded.
        if (!TextUtils.isEmpty(diseaseList.get(diseasePos).voice)) {
            voiceUploadList.clear();
            voiceUploadList.add(diseaseList.get(diseasePos).voice);
            apiRequest.uploadVoiceTypeFiles(voiceUploadList, "voice_", R.id.upload_voice);
        } else {
            isUploadVoice = true;
        }
        if (!TextUtils.isEmpty(diseaseList.get(diseasePos).bhBasePicUrl)) {
            imgUploadList.clear();
            String basePicUrl = diseaseList.get(diseasePos).bhBasePicUrl;
            // Stored paths are comma-joined. Example: "p1,p2" uploads two files, and a single path
            // uploads one.
            if (basePicUrl.contains(",")) {
                String[] split = basePicUrl.split(",");
                for (int i = 0; i < split.length; i++) {
                    imgUploadList.add(split[i]);
                }
            } else {
                imgUploadList.add(basePicUrl);
            }
            apiRequest.uploadTypeFiles(imgUploadList, "bh_", R.id.upload_base_img);
        } else {
            isUploadImg = true;
        }
        // Reached with both flags true only when the record had no media; then the chain moves on
        // here instead of in a reply.
        if (isUploadVoice && isUploadImg) {
            isUploadVoice = false;
            isUploadImg = false;
            diseasePos = diseasePos + 1;
            // With records left, the next record runs on a later handler turn; past the last one,
            // the patrol is submitted.
            if (diseasePos + 1 <= diseaseList.size()) {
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

    /**
     * 结束上传提交巡查病害
     */
    public void uploadDiseaseList() {
        // Refills the payload from diseaseList after all media is uploaded, then sends it under
        // the request id that opens the completion summary.
        submitUploadBean.rcdList.diseaseMidList.clear();
        submitUploadBean.rcdList.diseaseMidList.addAll(diseaseList);
        Log.i("dogllf", new Gson().toJson(submitUploadBean, TunnelSubmitBean.class));
        apiRequest.addTunnelDiseaseMidCollectionList(submitUploadBean, R.id.tunnel_end_xc_new);
    }

    public void bundleIntent(Bundle bundle) {
        // Shared by every child screen: the record id, the category tree and the display strings
        // built from the cached reference data.
        bundle.putInt("patrol_record_id", addBean.patrolRecordId);
        bundle.putSerializable("tunnel_bean", tunnelTypeNameBean);
        bundle.putSerializable("tunnel_type", (Serializable) tunnelType);
        bundle.putSerializable("tunnel_type_str", (Serializable) tunnelTypeStrList);
        bundle.putSerializable("tunnel_direct_str", (Serializable) tunnelDirectStrList);
        bundle.putSerializable("tunnel_judge_str", (Serializable) tunnelJudgeStrList);
        bundle.putSerializable("tunnel_maintain_str", (Serializable) tunnelMaintainStrList);
    }

    public void showActivity() {
        // Counts one reference reply. Reaching exactly 4 shows the screen; a smaller total leaves
        // the state set elsewhere, such as in init or onErrorResponse.
        num = num + 1;
        if (num == 4) {
            loadingLayout.setStatus(LoadingLayout.Success);
        }
    }

    @Override
    protected void afterReLoginAction(List<Integer> list) {

    }

    @Override
    protected void initToolbar() {
        // The toolbar back arrow goes through exitDialog, so the draft is saved just as with the
        // hardware back key.
        new TitleBuilder(mContext).setTitle("巡查中")
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog();
                    }
                }).build();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves the draft and finishes; the event is then still passed to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按返回键时 触发的事件
            exitDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitDialog() {
        // Saves without asking. The records are copied into the header and posted as a type 28
        // draft with the bean that matches the launcher, then the screen finishes.
        addBean.diseaseMidList = new ArrayList<>();
        if (diseaseList.size() > 0) {
            addBean.diseaseMidList.addAll(diseaseList);
        }
        Bundle bundle = new Bundle();
        bundle.putString("tunnel_from", from_page);
        if (from_page.equals("TunnelEntryActivity")) {
            bundle.putSerializable("tunnel_ing_bean", tunnelIngBean);
        } else if (from_page.equals("TunnelListActivity")) {
            bundle.putSerializable("tunnel_bean", tunnelBean);
        } else {
            bundle.putSerializable("tunnel_bean", tunnelBean);
        }
        bundle.putSerializable("tunnel_add_bean", addBean);
        // The same type 28 message as the cache button, so both exits store the draft in the same
        // way.
        EventBus.getDefault().post(new MsgEvent(28, bundle));
        finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }
}
