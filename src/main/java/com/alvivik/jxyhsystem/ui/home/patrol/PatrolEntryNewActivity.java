/*
 * Lets the user set up and start a road patrol: pick a road section, a patrol type, a vehicle, an
 * optional driver and one or more patrol people, then send a start request. The road and type
 * lists are fetched through ApiRequest on the first tap and reused after that. Choosing a road
 * starts person and car lookups for that road's maintenance department. Every reply comes back
 * through onSuccessResponse, keyed by the request id. Pressing start first checks whether the road
 * already has patrols, asks for confirmation if it does, then validates the form in startXc and
 * sends it; a successful reply opens PatrolIngNewActivity and closes this screen. Location
 * callbacks start a live weather lookup whose result fills the weather field.
 */
package com.alvivik.jxyhsystem.ui.home.patrol;

import android.os.Bundle;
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
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.api.base.BaseJxyhLocationActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.patrol.adapter.PatrolPersonAdapter;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolCarBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolPersonBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolRoadBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolRowsBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolTypeBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.util.common.NotificationUtil;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomClickDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡查录入页面
 */
public class PatrolEntryNewActivity extends BaseJxyhLocationActivity implements WeatherSearch.OnWeatherSearchListener {

    ViewStub viewStubTop;
    private OptionLayout optionRoad, optionType;
    OptionLayout opWeather;
    RecyclerView rcPerson;
    OptionLayout opCarNumber, opCarDriver;
    private PatrolPersonAdapter adapter;
    private PatrolRoadBean curTenderRoadBean;
    private PatrolTypeBean curTypeBean;
    private WeatherSearchQuery mQuery;
    private WeatherSearch weatherSearch;
    private LocalWeatherLive weatherLive;
    /**
     * Rows of the patrol person list. The field is static, so every instance shares it, and the
     * adapter is given this same list, so changes need notifyDataSetChanged. init adds a blank row
     * and onDestroy clears the list; without the clear, old rows would reappear on the next visit
     * alongside the new blank row.
     */
    public static List<PatrolPersonBean> patrolPersonBeans = new ArrayList<>();
    /**
     * Road beans from the last road reply. A position picked in the roadStrList dialog is used as
     * an index here, so both lists must be filled in the same order.
     */
    private List<PatrolRoadBean> curTenderRoadBeanList = new ArrayList<>();
    private List<PatrolCarBean> patrolCarBeans = new ArrayList<>();
    private List<String> roadStrList = new ArrayList<>();
    private List<String> typeStrList = new ArrayList<>();
    /**
     * Department staff from the person reply; positions match personStrList, which is what the
     * picker dialog shows.
     */
    private List<PatrolPersonBean> patrolPersonBeanList = new ArrayList<>();
    private List<String> personStrList = new ArrayList<>();
    private List<String> carStrList = new ArrayList<>();
    private List<PatrolTypeBean> typeBeans = new ArrayList<>();
    /**
     * Index of the row whose child was last tapped; the async person picker callback writes its
     * choice into this row.
     */
    private int curPos = 0;
    private TextView tvPatrolPerson;
    private ApiRequest apiRequest;
    /**
     * Maintenance department id of the chosen road, as a string; it stays empty until a road is
     * picked.
     */
    private String yhzId = "";
    private UserBean userBean;
    /**
     * Kept from the chosen road so it can be attached to the start reply bean before that bean is
     * passed to the next screen.
     */
    private String roadLineCode;

    @Override
    public void init() {
        // Each call on apiRequest passes a resource id as its last argument; that id comes back as
        // msg.what in onSuccessResponse and onErrorResponse.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(PatrolEntryNewActivity.this, mContext));
        getPermission();
        // userBean is set only if the stored value really is a UserBean; otherwise it stays null,
        // and startXc reads its name when the driver field is empty.
        Object objUserBean = BaseInfoSP.getInstance().
                getValueByKey(mContext, Constants.SP_KEY_LOGIN_USER_INFO);
        if (objUserBean instanceof UserBean) {
            userBean = (UserBean) objUserBean;
        }
        // The road and type options live in the layout inflated into this stub, so they exist only
        // after inflate; initOption uses them and must run after this.
        viewStubTop.setLayoutResource(R.layout.layout_patrol_road);
        View inflate = viewStubTop.inflate();
        optionRoad = inflate.findViewById(R.id.option_xc_road);
        optionType = inflate.findViewById(R.id.option_xc_type);
        initAddPatrolPerson();
        initOption();
        // If notifications are off, a dialog offers to open the notification settings; cancelling
        // just closes it.
        if (!NotificationUtil.isNotifyEnabled(this)) {
            new CustomDialog(this).setTitle("提示").setMessage("为了更好的实时作业\n请开启通知权限").setNegative("取消").setPositive("确定").setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    NotificationUtil.JumperNotificationPersiSetting(PatrolEntryNewActivity.this);
                }

                @Override
                public void onNegativeClick() {

                }
            }).show();
        }
    }

    // 初始化巡查人员
    private void initAddPatrolPerson() {
        adapter = new PatrolPersonAdapter();
        rcPerson.setLayoutManager(new LinearLayoutManager(PatrolEntryNewActivity.this));
        rcPerson.setAdapter(adapter);
        // Start with one blank row so there is a row to fill in.
        patrolPersonBeans.add(new PatrolPersonBean());
        adapter.setNewData(patrolPersonBeans);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                curPos = position;
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // Any row can be deleted, including the last one. With no rows, startXc
                        // asks for a patrol person and does not start.
                        patrolPersonBeans.remove(curPos);
                        PatrolEntryNewActivity.this.adapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_content:
                        // The tapped text view is kept in a field so the picker callback, which
                        // runs later, can write the chosen name into it.
                        tvPatrolPerson = view.findViewById(R.id.tv_content);
                        // This checks the loaded road list, not a chosen road. personStrList stays
                        // empty until a road is picked and the person reply arrives.
                        if (curTenderRoadBeanList.size() > 0) {
                            CustomClickDialog clickDialog = new CustomClickDialog(mContext, personStrList);
                            clickDialog.setTitle("巡查人员").setOnClickCommitListener(new CustomClickDialog.OnClickCommitListener() {
                                @Override
                                public void onSelectItem(int position, String data) {
                                    // Picking the name already shown does nothing. Any other pick
                                    // goes through isPatrolPersonId, which rejects an id already
                                    // used on any row; e.g. with rows holding ids 7 and 9,
                                    // choosing id 9 for row 0 shows the duplicate message and
                                    // leaves row 0 as it was.
                                    if (!tvPatrolPerson.getText().toString().equals(data)) {
                                        if (isPatrolPersonId(patrolPersonBeanList.get(position).getUserId())) {
                                            tvPatrolPerson.setText(data);
                                            patrolPersonBeans.get(curPos).setUserId(patrolPersonBeanList.get(position).getUserId());
                                            patrolPersonBeans.get(curPos).setUserName(data);
                                        }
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

    //TODO 初始化界面参数
    private void initOption() {
        // 巡查路段
        optionRoad.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Roads are fetched only while roadStrList is empty; the reply handler opens the
                // dialog itself, and later taps reuse the cached list.
                if (roadStrList.size() == 0) {
                    showProgress();
                    apiRequest.getRoadByYhzList(R.id.get_xc_road);
                } else {
                    optionRoad.selectDialog(mContext, roadStrList, "路段");
                }

            }
        });
        optionRoad.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int selectPos, String data) {
                // selectPos indexes curTenderRoadBeanList directly, which relies on the two lists
                // being aligned.
                curTenderRoadBean = curTenderRoadBeanList.get(selectPos);
                //增加养护组织的ID
                yhzId = "" + curTenderRoadBean.getYhzDeptId();
                optionRoad.setEditText(data);
                roadLineCode = curTenderRoadBeanList.get(selectPos).getRoadLineCode();
                // 将路段的桩号范围保存下来
                Constants.PILE_NO_START_KM = curTenderRoadBean.getStartZhNum();
                Constants.PILE_NO_END_KM = curTenderRoadBean.getEndZhNum();

                // 根据养护组织查询巡查人员和巡查车辆
                apiRequest.queryUserListByDeptId(String.valueOf(curTenderRoadBean.getYhzDeptId()), R.id.get_xc_person);
                apiRequest.selectCarRecord(String.valueOf(curTenderRoadBean.getYhzDeptId()), R.id.get_xc_car);
            }
        });
        // 巡查类型
        optionType.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Types are fetched only while typeStrList is empty; the reply opens the dialog,
                // and later taps reuse the list.
                if (typeStrList.size() == 0) {
                    showProgress();
                    apiRequest.getPatrolList("1", R.id.get_xc_type);
                } else {
                    optionType.selectDialog(mContext, typeStrList, "类型");
                }
            }
        });
        optionType.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int selectPos, String data) {
                curTypeBean = typeBeans.get(selectPos);
                optionType.setEditText(data);
            }
        });
        //巡查车辆
        opCarNumber.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // As with the person picker, this checks only that roads have loaded; carStrList
                // fills once the car reply for a chosen road arrives.
                if (curTenderRoadBeanList.size() > 0) {
                    CustomSelectDialog selectDialog = new CustomSelectDialog(mContext, carStrList);
                    selectDialog.setTitle("巡查车辆").setOnClickCommitListener(new CustomSelectDialog.OnClickCommitListener() {
                        @Override
                        public void onSelectItem(int position, String data) {
                            opCarNumber.setEditText(data);
                        }
                    }).show();
                } else {
                    AppUtil.toast(mContext, "请选择巡查路段！");
                }
            }
        });
    }

    // 开始巡查请求
    private void startXc() {
        // Checks run in a fixed order: road, type, car, then people. The first one that fails
        // shows its toast and stops the request.
        if (optionRoad.getEditText().equals("")) {
            AppUtil.toast(mContext, "请选择巡查路段！");
            return;
        }
        if (optionType.getEditText().equals("")) {
            AppUtil.toast(mContext, "请选择巡查类型！");
            return;
        }
        if (opCarNumber.getEditText().equals("")) {
            AppUtil.toast(mContext, "请选择巡查车辆！");
            return;
        }
        // 验证巡查人员名称是否选择完整
        if (patrolPersonBeans.size() == 0) {
            AppUtil.toast(mContext, "请选择巡查人员！");
            return;
        }
        // Every row must have a name, so a single untouched blank row blocks the start.
        for (int i = 0; i < patrolPersonBeans.size(); i++) {
            if (patrolPersonBeans.get(i).getUserName().equals("")) {
                AppUtil.toast(mContext, "请选择巡查人员！");
                return;
            }
        }
        // 巡查人员ID和姓名分别以逗号拼接
        String userIds = "", userNames = "";
        // The first row starts each string and later rows add a comma first. For example, rows
        // (12, "A") and (15, "B") give "12,15" and "A,B".
        if (patrolPersonBeans.size() > 0) {
            for (int i = 0; i < patrolPersonBeans.size(); i++) {
                if (TextUtils.isEmpty(userIds)) {
                    userIds = patrolPersonBeans.get(i).getUserId() + "";
                    userNames = patrolPersonBeans.get(i).getUserName();
                } else {
                    userIds += "," + patrolPersonBeans.get(i).getUserId();
                    userNames += "," + patrolPersonBeans.get(i).getUserName();
                }
            }
        }
        Map reqMap = new HashMap<>();
        // Longitude goes under gdx and latitude under gdy. Without a location fix, both are sent
        // as the string "0.0" instead of numbers.
        if (null != mapLocation) {
            reqMap.put("gdx", mapLocation.getLongitude());
            reqMap.put("gdy", mapLocation.getLatitude());
        }else {
            reqMap.put("gdx", "0.0");
            reqMap.put("gdy", "0.0");
        }
        reqMap.put("patrolCar", opCarNumber.getEditText());
        // If no driver was entered, the logged-in user's name is sent instead.
        if (opCarDriver.getEditText().equals("")) {
            reqMap.put("patrolCarUserName", userBean.getUserName());
        }else{
            reqMap.put("patrolCarUserName", opCarDriver.getEditText());
        }
        reqMap.put("patrolUserIds", userIds);
        reqMap.put("usersNames", userNames);
        reqMap.put("type", "1");
        reqMap.put("roadId", curTenderRoadBean.getId());
        reqMap.put("roadName", optionRoad.getEditText());
        reqMap.put("yhzDeptId", "" + yhzId);
        reqMap.put("status", "0");
        reqMap.put("weather", opWeather.getEditText());
        reqMap.put("inspectionTypeId", curTypeBean.id);
        apiRequest.startOrEndXc(reqMap, R.id.start_xc);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_patrol_entry;
    }

    public void onClick(View view) {
        int id = view.getId();
        // Start first asks whether the chosen road already has patrol records; the reply, handled
        // under get_current_road_patrol, decides whether startXc runs now or after a confirmation.
        if (R.id.lin_start_patrol == id) {
            // 查询当前路段是否已有巡查记录
            if (null != curTenderRoadBean) {
                showProgress();
                apiRequest.getCurrentTenderRoadPatrol(curTenderRoadBean.getId() + "", R.id.get_current_road_patrol);
            } else {
                AppUtil.toast(mContext, "请选择路段！");
            }
        } else if (R.id.tv_add_patrol == id) {
            // A new row is added only when every existing row has a name, so at most one blank row
            // exists at a time.
            for (int i = 0; i < patrolPersonBeans.size(); i++) {
                if (patrolPersonBeans.get(i).getUserName().equals("")) {
                    AppUtil.toast(mContext, "请填写巡查人员姓名后再继续添加");
                    return;
                }
            }
            patrolPersonBeans.add(new PatrolPersonBean());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        // Only code 0 is handled here; any other code does nothing beyond the base class call.
        if (result.getCode() == 0) {
            switch (msg.what) {
                case R.id.get_xc_road:// 巡查路段回调
                    // Only the bean list is cleared and roadStrList is appended to. This request
                    // is made only while roadStrList is empty, so the two lists still line up.
                    curTenderRoadBeanList.clear();
                    curTenderRoadBeanList.addAll((List<PatrolRoadBean>) result.getData());
                    for (int i = 0; i < curTenderRoadBeanList.size(); i++) {
                        roadStrList.add(curTenderRoadBeanList.get(i).getTenderName());
                    }
                    optionRoad.selectDialog(mContext, roadStrList, "路段");
                    break;
                case R.id.get_xc_type://巡查类型回调
                    typeBeans.clear();
                    typeBeans.addAll((List<PatrolTypeBean>) result.getData());
                    typeStrList.clear();
                    if (typeBeans.size() > 0) {
                        for (int i = 0; i < typeBeans.size(); i++) {
                            typeStrList.add(typeBeans.get(i).name);
                        }
                    }
                    optionType.selectDialog(mContext, typeStrList, "类型");
                    break;
                case R.id.get_xc_car:
                    patrolCarBeans.clear();
                    patrolCarBeans.addAll((List<PatrolCarBean>) result.getData());
                    carStrList.clear();
                    if (patrolCarBeans.size() > 0) {
                        for (int i = 0; i < patrolCarBeans.size(); i++) {
                            carStrList.add(patrolCarBeans.get(i).getCarNo());
                        }
                    }
                    // The car field is cleared so a car picked for the previous road's department
                    // cannot be sent.
                    opCarNumber.setEditText("");
                    break;
                case R.id.get_xc_person:
                    patrolPersonBeanList.clear();
                    patrolPersonBeanList.addAll((List<PatrolPersonBean>) result.getData());
                    // 巡查人员
                    personStrList.clear();
                    if (patrolPersonBeanList.size() > 0) {
                        if (patrolPersonBeanList.size() > 0) {
                            for (int i = 0; i < patrolPersonBeanList.size(); i++) {
                                personStrList.add(patrolPersonBeanList.get(i).getUserName());
                            }
                        }
                    }
                    // The person rows are reset to one blank row, because earlier picks came from
                    // another department's staff.
                    patrolPersonBeans.clear();
                    patrolPersonBeans.add(new PatrolPersonBean());
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.start_xc:// 开始巡查回调
                    PatrolRowsBean bean = (PatrolRowsBean) result.getData();
                    // The start reply does not carry the road line code, so it is copied from the
                    // chosen road before the bean is passed on.
                    bean.roadLineCode = roadLineCode;
                    Bundle bundle = new Bundle();
                    bundle.putString("from_page", "PatrolEntryNewActivity");
                    bundle.putSerializable("patrol_bean", bean);
                    AppUtil.startActivity(mContext, PatrolIngNewActivity.class, bundle);
                    // This screen is finished so going back from the running patrol does not
                    // return to the entry form.
                    finish();
                    break;
                case R.id.get_current_road_patrol:// 当前路线查询是否巡查记录
                    List<PatrolRowsBean> patrolRowsBeans = (List<PatrolRowsBean>) result.getData();
                    // If the road has any earlier records, the user must confirm before startXc
                    // runs; cancelling leaves the form unchanged.
                    if (patrolRowsBeans.size() > 0) {
                        new CustomMsgDialog(mContext).setMessage("当前路段下面已有过巡查\n是否继续开启?").setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                startXc();
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        }).show();
                    } else {
                        startXc();
                    }

                    break;
            }
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        // Only failed start requests show the server message; errors for other request ids get
        // nothing beyond the base class handling.
        if (R.id.start_xc == msg.what) {
            showToast(result.getMsg());
        }
    }

    /**
     * Scans every row for the given id. On a match it shows the duplicate message and returns
     * false; otherwise it returns true. With no rows the loop never runs, so the result stays
     * false.
     */
    public boolean isPatrolPersonId(int userId) {
        boolean isTrue = false;
        for (int i = 0; i < patrolPersonBeans.size(); i++) {
            if (patrolPersonBeans.get(i).getUserId() == userId) {
                showDialogMsg("巡查人员不能重复！", "2", false);
                isTrue = false;
                break;
            }
            isTrue = true;
        }
        return isTrue;
    }

    @Override
    protected void initToolbar() {
        // The back arrow asks for confirmation; only the positive button finishes the activity.
        new BaseActivity.TitleBuilder(mContext)
                .setTitle("巡查录入")
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CustomMsgDialog(mContext).setMessage("请确认信息是否已经保存？").
                                setPositive("继续返回").setNegative("取消").setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                finish();
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        }).show();
                    }
                })
                .build();
    }

    // 请求天气
    private void queryWeather(String city) {
        // Builds a live weather query for the city and runs it asynchronously. A new WeatherSearch
        // is created on each call, and its result arrives in onWeatherLiveSearched.
        mQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        weatherSearch = new WeatherSearch(PatrolEntryNewActivity.this);
        weatherSearch.setOnWeatherSearchListener(PatrolEntryNewActivity.this);
        weatherSearch.setQuery(mQuery);
        weatherSearch.searchWeatherAsyn(); //异步搜索
    }

    // 天气实时查询回调
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // Only rCode 1000 is handled; any other code leaves the weather field as it was, with no
        // message.
        if (rCode == 1000) {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                weatherLive = localWeatherLiveResult.getLiveResult();
                opWeather.setEditText(weatherLive.getWeather());
            } else {
                AppUtil.toast(mContext, "暂无结果");
            }
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int i) {

    }

    @Override
    public void getMapLocation(AMapLocation location) {
        //获取天气
        if (location != null) {
            // Each location callback with a location starts a new weather query for that
            // location's city.
            queryWeather(location.getCity());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static row list so the next instance starts with just the blank row
        // that init adds.
        patrolPersonBeans.clear();
    }

    @Override
    protected void afterReLoginAction(List<Integer> idss) {

    }
}
