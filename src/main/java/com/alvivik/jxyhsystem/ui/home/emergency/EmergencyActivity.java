/*
 * Drives the emergency inspection form, where the user picks a road, an emergency type, a car and
 * inspection staff, collects disease records, and submits them as one request. Picking a road from
 * the list fetched through apiRequest starts two more requests, for the staff roster and the cars
 * of that road's department. Each request passes an R.id value, and onSuccessResponse switches on
 * msg.what to tell the replies apart. Disease records arrive through MsgEvent on the main thread
 * and are kept in myAgentBeanList. The device location feeds a live weather lookup whose result
 * fills the weather field. The submit handler checks the fields in a fixed order before
 * emergencySubmit builds the request map.
 */
package com.alvivik.jxyhsystem.ui.home.emergency;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.api.base.BaseJxyhLocationActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.emergency.adapter.EmergencyAdapter;
import com.alvivik.jxyhsystem.ui.home.emergency.adapter.EmergencyPersonAdapter;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolCarBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolPersonBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolRoadBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolTypeBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomClickDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomSelectDialog;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmergencyActivity extends BaseJxyhLocationActivity implements WeatherSearch.OnWeatherSearchListener {
    ViewStub viewStub;
    OptionLayout optionWeather;
    OptionLayout optionCar;
    RecyclerView rcPerson;
    SuperSwipeMenuRecyclerView recyclerView;
    private EmergencyPersonAdapter personAdapter;
    /**
     * Static, so every instance of this screen shares it. Each entry is one staff row in the
     * person list. onDestroy clears it, and init then adds a single blank row.
     */
    public static List<PatrolPersonBean> patrolPersonBeans = new ArrayList<>();
    private TextView tvPatrolPerson;
    private ApiRequest apiRequest;
    private OptionLayout optionRoad;
    private OptionLayout optionType;
    /**
     * Disease records received in onEvent, shown by emergencyAdapter and sent as diseaseMidList on
     * submit. Each edit is followed by notifyDataSetChanged.
     */
    private List<SampleDieaseBean> myAgentBeanList = new ArrayList<>();
    private EmergencyAdapter emergencyAdapter;
    private WeatherSearchQuery mQuery;
    private WeatherSearch weatherSearch;
    private LocalWeatherLive weatherLive;
    private List<PatrolRoadBean> roadBeanList = new ArrayList<>();
    private List<PatrolTypeBean> typeBeans = new ArrayList<>();
    private List<PatrolCarBean> patrolCarBeans = new ArrayList<>();
    /**
     * Roster for the selected road's department. personStrList is built from it in the same order,
     * so a dialog index maps straight back to a bean here.
     */
    private List<PatrolPersonBean> patrolPersonSaveBeans = new ArrayList<>();
    private List<String> roadStrList = new ArrayList<>();
    private List<String> typeStrList = new ArrayList<>();
    private List<String> personStrList = new ArrayList<>();
    private List<String> carStrList = new ArrayList<>();
    private PatrolRoadBean patrolRoadBean;
    private PatrolTypeBean patrolTypeBean;
    /**
     * Row of the person list last clicked. It is kept in a field because the selection dialog's
     * callback runs later and needs it.
     */
    private int curPos = 0;
    /**
     * String form of the selected road's department id, empty until a road is chosen. It is passed
     * on to the disease screen and sent on submit.
     */
    private String yhzId = "";

    @Override
    public void init() {
        // Requests sent through apiRequest carry an R.id value that comes back as msg.what in
        // onSuccessResponse.
        apiRequest = registLogic(new ApiRequest(this, mContext));
        getPermission();
        // The layout must be set before inflate(). optionRoad and optionType exist only inside the
        // inflated stub, so initOption has to run after this point.
        viewStub.setLayoutResource(R.layout.layout_patrol_road);
        View inflate = viewStub.inflate();
        optionRoad = inflate.findViewById(R.id.option_xc_road);
        optionType = inflate.findViewById(R.id.option_xc_type);
        // Relabels the type picker of the reused patrol layout for emergency use.
        optionType.setTitleText("应急类型");
        optionType.setEditHintText("请选择应急类型");
        initAddPatrolPerson();
        initDiseaseList();
        initOption();
    }

    private void initAddPatrolPerson() {
        personAdapter = new EmergencyPersonAdapter();
        rcPerson.setLayoutManager(new LinearLayoutManager(this));
        rcPerson.setAdapter(personAdapter);
        // Seeds one blank row so the list starts with a slot to fill.
        patrolPersonBeans.add(new PatrolPersonBean());
        personAdapter.setNewData(patrolPersonBeans);
        personAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                curPos = position;
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // Removes the row straight from the shared static list, so the submit
                        // check and the add check see the change at once.
                        patrolPersonBeans.remove(curPos);
                        personAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_content:
                        tvPatrolPerson = view.findViewById(R.id.tv_content);
                        // The gate tests roadBeanList, which is filled once the road list has been
                        // fetched.
                        if (roadBeanList.size() > 0) {
                            new CustomClickDialog(mContext, personStrList).setTitle("巡查人员").setOnClickCommitListener(new CustomClickDialog.OnClickCommitListener() {
                                @Override
                                public void onSelectItem(int i, String select) {
                                    // Index i refers to patrolPersonSaveBeans because
                                    // personStrList was built from it in order. If the id is
                                    // already in any row, the current row included,
                                    // isPatrolPersonId shows a message and the row is left
                                    // unchanged.
                                    if (EmergencyActivity.this.isPatrolPersonId(patrolPersonSaveBeans.get(i).getUserId())) {
                                        tvPatrolPerson.setText(select);
                                        patrolPersonBeans.get(curPos).setUserId(patrolPersonSaveBeans.get(i).getUserId());
                                        patrolPersonBeans.get(curPos).setUserName(select);
                                    }
                                }
                            }).show();
                        } else {
                            AppUtil.toast(mContext, "请选择巡查路段！");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Road and type load lazily. The first click requests the list and the reply opens the dialog.
     * Later clicks reuse the cached strings without a request.
     */
    private void initOption() {
        optionRoad.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View optionId) {
                if (roadStrList.size() == 0) {
                    showProgress();
                    apiRequest.getRoadByYhzList(R.id.get_xc_road);
                } else {
                    optionRoad.selectDialog(mContext, roadStrList, "应急路段");
                }
            }
        });
        optionRoad.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String select) {
                // position indexes roadBeanList, which roadStrList mirrors by index.
                patrolRoadBean = roadBeanList.get(position);
                yhzId = "" + patrolRoadBean.getYhzDeptId();
                optionRoad.setEditText(select);
                // A new road empties the disease records collected for the previous road.
                myAgentBeanList.clear();
                emergencyAdapter.notifyDataSetChanged();
                // The pile-number range is stored in shared Constants fields, so other code
                // reading them sees this road's bounds.
                Constants.PILE_NO_START_KM = patrolRoadBean.getStartZhNum();
                Constants.PILE_NO_END_KM = patrolRoadBean.getEndZhNum();
                // Both replies reset state in onSuccessResponse: the staff rows return to one
                // blank row and the car text is cleared.
                apiRequest.queryUserListByDeptId("" + patrolRoadBean.getYhzDeptId(), R.id.get_xc_person);
                apiRequest.selectCarRecord("" + patrolRoadBean.getYhzDeptId(), R.id.get_xc_car);
            }
        });
        optionType.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View optionId) {
                if (typeStrList.size() == 0) {
                    showProgress();
                    apiRequest.getPatrolList("2", R.id.get_xc_type);
                } else {
                    optionType.selectDialog(mContext, typeStrList, "应急类型");
                }
            }
        });
        optionType.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String select) {
                // position indexes typeBeans. emergencySubmit later reads patrolTypeBean.id from
                // here.
                patrolTypeBean = typeBeans.get(position);
                optionType.setEditText(select);
            }
        });
        optionCar.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View optionId) {
                // Only the chosen car text is stored, and it is sent as patrolCar. carStrList
                // stays empty until the car reply for a road arrives.
                if (roadBeanList.size() > 0) {
                    new CustomSelectDialog(mContext, carStrList).setTitle("巡查车辆").setOnClickCommitListener(new CustomSelectDialog.OnClickCommitListener() {
                        @Override
                        public void onSelectItem(int i, String select) {
                            optionCar.setEditText(select);
                        }
                    }).show();

                } else {
                    AppUtil.toast(mContext, "请选择巡查路段！");
                }
            }
        });
    }

    /**
     * Returns true only when no row already holds id and the list is not empty. Example: rows with
     * ids 5 and 0 give false for 5, after the duplicate message, and true for 7.
     */
    public boolean isPatrolPersonId(int id) {
        for (int i = 0; i < patrolPersonBeans.size(); i++) {
            if (patrolPersonBeans.get(i).getUserId() == id) {
                showDialogMsg("巡查人员不能重复！", "2", false);
                return false;
            }
        }
        // An empty person list counts as not valid
        return patrolPersonBeans.size() > 0;
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        // Replies with a non-zero code fall through and change nothing here.
        if (result.getCode() == 0) {
            switch (msg.what) {
                case R.id.get_xc_road:
                    roadBeanList.clear();
                    // The cast relies on the get_xc_road request returning a list of
                    // PatrolRoadBean.
                    roadBeanList.addAll((Collection<? extends PatrolRoadBean>) result.getData());
                    for (int i = 0; i < roadBeanList.size(); i++) {
                        roadStrList.add(roadBeanList.get(i).getTenderName());
                    }
                    // Opens the picker right after the first load, which completes the click that
                    // started the request.
                    optionRoad.selectDialog(mContext, roadStrList, "路段");
                    break;
                case R.id.get_xc_type:
                    typeBeans.clear();
                    typeBeans.addAll((Collection<? extends PatrolTypeBean>) result.getData());
                    typeStrList.clear();
                    if (typeBeans.size() > 0) {
                        for (int i = 0; i < typeBeans.size(); i++) {
                            typeStrList.add(typeBeans.get(i).name);
                        }
                    }
                    optionType.selectDialog(mContext, typeStrList, "类型");
                    break;
                case R.id.get_xc_person:
                    patrolPersonSaveBeans.clear();
                    patrolPersonSaveBeans.addAll((Collection<? extends PatrolPersonBean>) result.getData());
                    personStrList.clear();
                    if (patrolPersonSaveBeans.size() > 0) {
                        for (int i = 0; i < patrolPersonSaveBeans.size(); i++) {
                            personStrList.add(patrolPersonSaveBeans.get(i).getUserName());
                        }
                    }
                    // Staff rows return to one blank row, so no row keeps a user from the previous
                    // road's roster.
                    patrolPersonBeans.clear();
                    patrolPersonBeans.add(new PatrolPersonBean());
                    personAdapter.notifyDataSetChanged();
                    break;
                case R.id.get_xc_car:
                    patrolCarBeans.clear();
                    patrolCarBeans.addAll((Collection<? extends PatrolCarBean>) result.getData());
                    carStrList.clear();
                    if (patrolCarBeans.size() > 0) {
                        for (int i = 0; i < patrolCarBeans.size(); i++) {
                            carStrList.add(patrolCarBeans.get(i).getCarNo());
                        }
                    }
                    // Clears the car text so a car from the previous road's list cannot be
                    // submitted.
                    optionCar.setEditText("");
                    break;
                case R.id.submit_emenergcy:
                    showDialogMsg("操作成功", "1", true);
                    break;
            }
        }
    }

    /**
     * Starts a live, not forecast, weather lookup for the city. The result arrives asynchronously
     * in onWeatherLiveSearched, and each call builds a new WeatherSearch.
     */
    private void queryWeather(String city) {
        // 检索参数为城市和天气类型，实况天气为WEATHER_TYPE_LIVE、天气预报为WEATHER_TYPE_FORECAST
        mQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        weatherSearch = new WeatherSearch(this);
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(mQuery);
        weatherSearch.searchWeatherAsyn(); //异步搜索
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        // The weather text changes only when rCode is 1000 and a live result is present. Otherwise
        // it keeps its previous value, which is what submit then sends.
        if (rCode == 1000) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                weatherLive = weatherLiveResult.getLiveResult();
                optionWeather.setEditText(weatherLive.getWeather());
            }
        }
    }

    /**
     * Only live weather is requested, so nothing is done with forecasts.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rCode) {

    }

    private void initDiseaseList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Refresh and load-more are turned off, so the list shows only the records held in
        // myAgentBeanList.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        emergencyAdapter = new EmergencyAdapter(mContext, myAgentBeanList);
        recyclerView.setAdapter(emergencyAdapter);
        emergencyAdapter.setOnItemChildClickListener(new SuperBaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(SuperBaseAdapter superBaseAdapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_group_delete:
                        new CustomMsgDialog(mContext).setMessage("是否删除该条病害？").setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                // Adapter positions are one ahead of list indexes, so position 1
                                // removes index 0. position is final because this dialog callback
                                // runs after the click handler has returned.
                                myAgentBeanList.remove(position - 1);
                                emergencyAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        }).show();
                        break;
                }
            }
        });
        emergencyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, EmergencyDiseaseActivity.class);
                // Opens the clicked record for editing. onEvent replaces any entry with the same
                // bhTime, so a record sent back with an unchanged bhTime updates in place.
                intent.putExtra("emerengcy_patrol_data", (Serializable) myAgentBeanList.get(position - 1));
                intent.putExtra("road_id", "" + patrolRoadBean.getId());
                intent.putExtra("road_name", optionRoad.getEditText());
                intent.putExtra("yhz_id", yhzId);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_emergency_manage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        // Only message type 16 is handled. It carries one SampleDieaseBean under "patrol_data".
        if (event.getMsgType() == 16) {
            SampleDieaseBean sampleDieaseBean = (SampleDieaseBean) event.getBundle().getSerializable("patrol_data");
            if (myAgentBeanList.size() > 0) {
                boolean isSame = false;
                for (int i = 0; i < myAgentBeanList.size(); i++) {
                    // Upsert by bhTime: every entry whose bhTime matches is replaced. Example:
                    // with bhTimes [a, b], an incoming b replaces index 1, while an incoming c is
                    // appended.
                    if (myAgentBeanList.get(i).getBhTime().equals(sampleDieaseBean.getBhTime())) {
                        myAgentBeanList.set(i, sampleDieaseBean);
                        isSame = true;
                    }
                }
                if (!isSame) {
                    myAgentBeanList.add(sampleDieaseBean);
                }
            } else {
                myAgentBeanList.add(sampleDieaseBean);
            }
            emergencyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initToolbar() {
        new BaseActivity.TitleBuilder(mContext)
                .setTitle("应急管理")
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When disease records exist, back asks for confirmation first. "否" closes
                        // the dialog and keeps the screen open.
                        if (myAgentBeanList.size() > 0) {
                            new CustomMsgDialog(mContext).setMessage("确认信息有保存？").setPositive("是").setNegative("否")
                                    .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            finish();
                                        }

                                        @Override
                                        public void onNegativeClick() {
                                        }
                                    }).show();

                        } else {
                            finish();
                        }
                    }
                })
                .build();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_patrol:
                // A new row is allowed only when every existing row has a name. Example: rows "A"
                // and "" give the toast, while rows "A" and "B" add a third blank row.
                for (int i = 0; i < patrolPersonBeans.size(); i++) {
                    if (patrolPersonBeans.get(i).getUserName().equals("")) {
                        AppUtil.toast(mContext, "请填写巡查人员姓名后再继续添加");
                        return;
                    }
                }
                patrolPersonBeans.add(new PatrolPersonBean());
                personAdapter.notifyDataSetChanged();
                break;
            case R.id.lin_find_disease:
                // The check is on the road text. patrolRoadBean is set in the same road-selection
                // callback.
                if (optionRoad.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请先选择路段");
                } else {
                    Intent intent = new Intent(mContext, EmergencyDiseaseActivity.class);
                    // Starts the disease screen with the YJBH marker. The location is attached
                    // only if one has been received.
                    intent.putExtra("YJBH", "YJBH");
                    intent.putExtra("road_id", "" + patrolRoadBean.getId());
                    intent.putExtra("road_name", optionRoad.getEditText());
                    intent.putExtra("yhz_id", yhzId);
                    intent.putExtra("road_line_code", patrolRoadBean.getRoadLineCode());
                    if (mapLocation != null) {
                        intent.putExtra("patrol_map_location", mapLocation);
                    }
                    startActivity(intent);
                }
                break;

            case R.id.lin_submit_emerengcy:
                // Checks run in the order road, type, car, then staff rows. The first failing
                // check shows a toast and returns, so nothing is submitted.
                if (TextUtils.isEmpty(optionRoad.getEditText())) {
                    AppUtil.toast(mContext, optionRoad.getEditHintText());
                    return;
                }

                if (TextUtils.isEmpty(optionType.getEditText())) {
                    AppUtil.toast(mContext, optionType.getEditHintText());
                    return;
                }

                if (TextUtils.isEmpty(optionCar.getEditText())) {
                    AppUtil.toast(mContext, optionCar.getEditHintText());
                    return;
                }

                // Besides needing at least one row, every row must have a name. A row left blank
                // after a road change stops the submit.
                if (patrolPersonBeans.size() == 0) {
                    AppUtil.toast(mContext, "请选择巡查人员！");
                    return;
                }
                for (int i = 0; i < patrolPersonBeans.size(); i++) {
                    if (patrolPersonBeans.get(i).getUserName().equals("")) {
                        AppUtil.toast(mContext, "请选择巡查人员！");
                        return;
                    }
                }
                emergencySubmit();
                break;
        }
    }

    private void emergencySubmit() {
        // Joins ids and names in row order, separated by commas. Example: rows (3, "A") and (8,
        // "B") give "3,8" and "A,B". The isEmpty test detects the first row, because ""+id is
        // never empty afterwards.
        String userIds = "";
        String userNames = "";
        if (patrolPersonBeans.size() > 0) {
            for (int i = 0; i < patrolPersonBeans.size(); i++) {
                if (TextUtils.isEmpty(userIds)) {
                    userIds = "" + patrolPersonBeans.get(i).getUserId();
                    userNames = patrolPersonBeans.get(i).getUserName();
                } else {
                    userIds = userIds + "," + patrolPersonBeans.get(i).getUserId();
                    userNames = userNames + "," + patrolPersonBeans.get(i).getUserName();
                }
            }
        }
        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("roadId", patrolRoadBean.getId());
        map.put("yhzDeptId", "" + yhzId);
        map.put("status", "2");
        map.put("type", "2");
        // Coordinates are sent only when a location is known: gdx is the longitude and gdy the
        // latitude.
        if (mapLocation != null) {
            map.put("gdx", mapLocation.getLongitude());
            map.put("gdy", mapLocation.getLatitude());
        }
        map.put("patrolUserIds", userIds);
        map.put("usersNames", userNames);
        map.put("patrolCar", optionCar.getEditText());
        map.put("weather", optionWeather.getEditText());
        map.put("diseaseMidList", myAgentBeanList);
        // patrolTypeBean is set by the type selection, which the submit checks confirmed through
        // the type text.
        map.put("inspectionTypeId", patrolTypeBean.id);

        // The reply comes back as submit_emenergcy and shows the success dialog.
        apiRequest.emergencySubmit(map, R.id.submit_emenergcy);
    }

    @Override
    public void getMapLocation(AMapLocation location) {
        // Each non-null location update starts a new weather lookup for its city.
        if (location != null) {
            queryWeather(location.getCity());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static list so the next instance starts from the single blank row that
        // init adds.
        patrolPersonBeans.clear();
    }

    @Override
    protected void afterReLoginAction(List<Integer> reqIds) {

    }
}
