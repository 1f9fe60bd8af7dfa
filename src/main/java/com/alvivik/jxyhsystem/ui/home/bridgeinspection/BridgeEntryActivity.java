/*
 * Runs the bridge inspection entry screen. It fills the name, road and pile number fields from the
 * bridge record passed in the intent, loads the department's people to offer as patrol persons,
 * loads cars when first needed, and sets the weather field from a live weather search for the
 * located city. The patrol person rows live in the static patrolPersonBeans list, which the
 * adapter shows and which the select dialog, add, delete and start actions all edit in place.
 * Server replies arrive in onSuccessResponse and onErrorResponse, told apart by the request id
 * passed with each call. Starting a patrol checks the car and rows, joins ids and names into comma
 * lists, and posts them with location and weather; on success it opens BridgeIngActivity and
 * closes this screen.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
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
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.adapter.BridgePersonAdapter;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeIngBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeRowsBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolCarBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolPersonBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomSelectDialog;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * 桥梁巡查录入页面
 */
public class BridgeEntryActivity extends BaseJxyhLocationActivity implements WeatherSearch.OnWeatherSearchListener {

    @BindView(R.id.bridgeEntryLoading)
    LoadingLayout loadingLayout;
    @BindView(R.id.stv_bridge_name)
    SuperTextView stvBridgeName;
    @BindView(R.id.option_bridge_name)
    OptionLayout opBridgeName;
    @BindView(R.id.option_bridge_road)
    OptionLayout opBridgeRoad;
    @BindView(R.id.option_bridge_zh)
    OptionLayout opBridgeZh;
    @BindView(R.id.rc_person)
    RecyclerView rcPerson;
    @BindView(R.id.option_xc_car)
    OptionLayout optionCar;
    @BindView(R.id.option_car_user)
    OptionLayout optionCarUser;
    @BindView(R.id.option_weather)
    OptionLayout optionWeather;

    /**
     * Static, so it is shared by every instance of this screen; it is also the adapter's backing
     * list, so each edit is followed by a notify call, and onDestroy clears it.
     */
    public static List<PatrolPersonBean> patrolPersonBeans = new ArrayList<>();
    private BridgePersonAdapter personAdapter;
    private List<PatrolCarBean> patrolCarBeans = new ArrayList<>();
    /**
     * Full people list from the last get_xc_person reply; personStrList holds their names at the
     * same indices, so a dialog position maps straight back to an entry here.
     */
    private List<PatrolPersonBean> patrolPersonSaveBeans = new ArrayList<>();
    private ApiRequest apiRequest;
    private List<String> personStrList = new ArrayList<>();
    /**
     * Car numbers from the last get_xc_car reply; while this is empty, tapping the car option
     * fetches from the server instead of showing the picker.
     */
    private List<String> carStrList = new ArrayList<>();
    private UserBean userBean;
    private BridgeRowsBean bridgeBean;
    /**
     * Text view of the row being edited, kept so the dialog callback can show the chosen name in
     * it.
     */
    private TextView tvPatrolPerson;
    /**
     * Row index of the last tapped child view, read later by the select dialog callback and by
     * delete.
     */
    private int curPos = 0;

    @Override
    public int getLayoutID() {
        return R.layout.activity_bridge_entry;
    }

    @Override
    public void init() {
        // Request helper for all three server calls here; each call passes an R.id value that
        // comes back as msg.what in the reply handlers.
        apiRequest = registLogic(new ApiRequest(this, mContext));
        getPermission();
        // The stored login user is used only if it really is a UserBean; otherwise userBean stays
        // null, and startXc reads it when the car driver field is empty.
        Object object = BaseInfoSP.getInstance().getValueByKey(mContext, Constants.SP_KEY_LOGIN_USER_INFO);
        if (object instanceof UserBean) userBean = (UserBean) object;
        // The caller must pass a BridgeRowsBean under bridge_bean; everything below reads from it.
        bridgeBean = (BridgeRowsBean) getIntent().getExtras().getSerializable("bridge_bean");
        // Copies the pile number into a static field of Constants, so it is visible beyond this
        // screen.
        Constants.PILE_NO_BRIDGE = bridgeBean.pileNo;
        // A missing value is shown as one space rather than empty text; the pile number test below
        // is written the other way round but gives the same result.
        opBridgeName.setEditText(TextUtils.isEmpty(bridgeBean.bridgeName) ? " " : bridgeBean.bridgeName);
        stvBridgeName.setRightString(TextUtils.isEmpty(bridgeBean.bridgeName) ? " " : bridgeBean.bridgeName);
        opBridgeRoad.setEditText(TextUtils.isEmpty(bridgeBean.roadName) ? " " : bridgeBean.roadName);
        opBridgeZh.setEditText(!TextUtils.isEmpty(bridgeBean.pileNo) ? bridgeBean.pileNo : " ");
        initAddPatrolPerson();
        initOption();
        // The layout shows loading until the person list arrives; after an error, a reload tap
        // repeats the same query.
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                apiRequest.queryUserListByDeptId(bridgeBean.yhzDeptId + "", R.id.get_xc_person);
            }
        });
        apiRequest.queryUserListByDeptId(bridgeBean.yhzDeptId + "", R.id.get_xc_person);
    }

    /**
     * 初始化添加巡查人员
     */
    private void initAddPatrolPerson() {
        personAdapter = new BridgePersonAdapter();
        rcPerson.setLayoutManager(new LinearLayoutManager(this));
        rcPerson.setAdapter(personAdapter);
        // Starts with one blank row as a slot to fill; the person reply later resets the list to a
        // single blank row again.
        patrolPersonBeans.add(new PatrolPersonBean());
        personAdapter.setNewData(patrolPersonBeans);
        personAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored in a field because the dialog callback runs after this method returns.
                curPos = position;
                switch (view.getId()) {
                    case R.id.tv_content:
                        tvPatrolPerson = view.findViewById(R.id.tv_content);
                        new CustomSelectDialog(mContext, personStrList).setTitle("巡查人员").setOnClickCommitListener(
                                new CustomSelectDialog.OnClickCommitListener() {
                                    @Override
                                    public void onSelectItem(int pos, String content) {
                                        // A position of -1 carries text but no list entry, so the
                                        // row gets user id 0 with that text; startXc later leaves
                                        // id 0 out of the id list but keeps the name.
                                        if (pos == -1) {
                                            patrolPersonBeans.get(curPos).setUserId(0);
                                            patrolPersonBeans.get(curPos).setUserName(content);
                                            tvPatrolPerson.setText(content);
                                        } else {
                                            // A listed person is accepted only if no row already
                                            // holds that user id; on a match isPatrolPersonId
                                            // shows a message and the row stays unchanged.
                                            if (isPatrolPersonId(patrolPersonSaveBeans.get(pos).getUserId())) {
                                                patrolPersonBeans.get(curPos)
                                                                 .setUserId(patrolPersonSaveBeans.get(pos)
                                                                                                 .getUserId());
                                                patrolPersonBeans.get(curPos).setUserName(content);
                                                tvPatrolPerson.setText(content);
                                            }
                                        }

                                    }

                                }).show();
                        break;
                    case R.id.tv_delete:
                        // Removes the tapped row, then redraws the whole list.
                        patrolPersonBeans.remove(curPos);
                        personAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initOption() {
        optionCar.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                // Cars are fetched only while the list is empty; the reply handler opens the
                // picker itself, and later taps reuse carStrList.
                if (carStrList.size() == 0) {
                    showProgress();
                    apiRequest.selectCarRecord(bridgeBean.yhzDeptId + "", R.id.get_xc_car);
                } else {
                    new CustomSelectDialog(mContext, carStrList).
                            setTitle("巡查车辆").
                            setOnClickCommitListener(new CustomSelectDialog.OnClickCommitListener() {
                                @Override
                                public void onSelectItem(int pos, String content) {
                                    // Only the car number text is kept; the chosen PatrolCarBean
                                    // itself is not stored.
                                    optionCar.setEditText(content);
                                }
                            }).show();
                }

            }
        });

    }

    /**
     * Checks a user id against every row, the row being edited included, so picking that row's
     * current person again also counts as a repeat. On the first match it shows a message and
     * returns false. Example: rows with ids 0 and 7 give false for userId 7 and true for userId 9.
     */
    public boolean isPatrolPersonId(int userId) {
        for (int i = 0; i < patrolPersonBeans.size(); i++) {
            if (patrolPersonBeans.get(i).getUserId() == userId) {
                showDialogMsg("巡查人员不能重复！", "2", false);
                return false;
            }
        }
        // an empty person list counts as not selectable
        return patrolPersonBeans.size() > 0;
    }

    @Override
    protected void afterReLoginAction(List<Integer> actions) {

    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        if (baseResult.getCode() == 0) {
            switch (msg.what) {
                case R.id.get_xc_person:
                    patrolPersonSaveBeans.clear();
                    // The data is cast without a check, so the reply for this id has to carry a
                    // collection of PatrolPersonBean.
                    patrolPersonSaveBeans.addAll((Collection<? extends PatrolPersonBean>) baseResult.getData());
                    personStrList.clear();
                    if (patrolPersonSaveBeans.size() > 0) {
                        if (patrolPersonSaveBeans.size() > 0) {
                            for (int i = 0; i < patrolPersonSaveBeans.size(); i++) {
                                personStrList.add(patrolPersonSaveBeans.get(i).getUserName());
                            }
                        }
                    }
                    // Any rows picked before the list loaded are dropped, leaving one blank row.
                    patrolPersonBeans.clear();
                    patrolPersonBeans.add(new PatrolPersonBean());
                    personAdapter.notifyDataSetChanged();
                    loadingLayout.setStatus(LoadingLayout.Success);
                    break;
                case R.id.get_xc_car:
                    patrolCarBeans.clear();
                    patrolCarBeans.addAll((Collection<? extends PatrolCarBean>) baseResult.getData());
                    carStrList.clear();
                    if (patrolCarBeans.size() > 0) {
                        if (patrolCarBeans.size() > 0) {
                            for (int i = 0; i < patrolCarBeans.size(); i++) {
                                carStrList.add(patrolCarBeans.get(i).getCarNo());
                            }
                        }
                    }
                    // Opens the picker right after loading, completing the tap that started the
                    // fetch.
                    new CustomSelectDialog(mContext, carStrList).
                            setTitle("巡查车辆").
                            setOnClickCommitListener(new CustomSelectDialog.OnClickCommitListener() {
                                @Override
                                public void onSelectItem(int pos, String content) {
                                    optionCar.setEditText(content);
                                }
                            }).show();
                    break;
                case R.id.bridge_start_xc:
                    // The started patrol record goes to BridgeIngActivity, with bridge_from naming
                    // this screen as the origin.
                    BridgeIngBean bridgeIngBean = (BridgeIngBean) baseResult.getData();
                    Bundle bundle = new Bundle();
                    bundle.putString("bridge_from", "BridgeEntryActivity");
                    bundle.putSerializable("bridge_bean", bridgeIngBean);
                    AppUtil.startActivity(mContext, BridgeIngActivity.class, bundle);
                    // Posts event code 21 on the default EventBus before this screen closes.
                    EventBus.getDefault().post(new MsgEvent(21));
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_xc_person:
                showToast(baseResult.getMsg());
                loadingLayout.setStatus(LoadingLayout.Error);
                break;
            case R.id.bridge_start_xc:
                showToast(baseResult.getMsg());
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.lin_start_patrol, R.id.tv_add_patrol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_start_patrol:
                // Starting needs a network connection; without one only a toast is shown and no
                // request is sent.
                if (AppUtil.isNetworkConnected(mContext)) {
                    startXc();
                } else {
                    AppUtil.toast(mContext, "您的网络有波动、请稍后再试");
                }
                break;
            case R.id.tv_add_patrol:
                // A new row is added only when no existing row has an empty name.
                for (int i = 0; i < patrolPersonBeans.size(); i++) {
                    if (patrolPersonBeans.get(i).getUserName().equals("")) {
                        AppUtil.toast(mContext, "请选择巡查人员后再继续添加");
                        return;
                    }
                }
                patrolPersonBeans.add(new PatrolPersonBean());
                personAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 查询当前天气
     */
    private void queryWeather(String city) {
        // Asks for live weather, not a forecast; the result arrives in onWeatherLiveSearched.
        mQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        weatherSearch = new WeatherSearch(this);
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(mQuery);
        weatherSearch.searchWeatherAsyn();
    }


    private WeatherSearchQuery mQuery;
    private WeatherSearch weatherSearch;
    private LocalWeatherLive weatherLive;

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // Only a success code with a non-null live result updates the weather field; any other
        // outcome leaves the field as it was.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                weatherLive = localWeatherLiveResult.getLiveResult();
                optionWeather.setEditText(weatherLive.getWeather());
            }
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    @Override
    protected void initToolbar() {
        // Back asks for confirmation only once a car has been chosen; with the car field empty it
        // closes at once.
        new BaseActivity.TitleBuilder(mContext).setTitle("桥梁检查录入").setShowToolbar(true).setShowBackEnable(true).setOnBackClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!optionCar.getEditText().equals("")) {
                            new CustomMsgDialog(mContext).
                                    setMessage("请确认信息是否已经保存").
                                    setPositive("继续返回").
                                    setNegative("取消").setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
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
                }).build();
    }

    /**
     * Checks in order that a car is picked, at least one row exists, and no row has an empty name;
     * each failure shows a toast and sends nothing.
     */
    private void startXc() {
        if (optionCar.getEditText().equals("")) {
            AppUtil.toast(mContext, "请选择巡查车辆！");
            return;
        }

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
        String personId = "";
        String personName = "";
        if (patrolPersonBeans.size() > 0) {
            // Builds the comma lists. Rows with user id 0 are left out of the ids but keep their
            // names, so the two lists can differ in length. Example: rows (5, A), (0, B), (8, C)
            // give ids 5,8 and names A,B,C.
            for (int i = 0; i < patrolPersonBeans.size(); i++) {
                if (TextUtils.isEmpty(personId)) {
                    if (patrolPersonBeans.get(i).getUserId() != 0) {
                        personId = patrolPersonBeans.get(i).getUserId() + "";
                    }
                } else {
                    if (patrolPersonBeans.get(i).getUserId() != 0) {
                        personId += "," + patrolPersonBeans.get(i).getUserId();
                    }
                }

                if (TextUtils.isEmpty(personName)) {
                    personName = patrolPersonBeans.get(i).getUserName();
                } else {
                    personName += "," + patrolPersonBeans.get(i).getUserName();
                }
            }
        }
        showProgress();
        Map params = new HashMap<>();
        params.put("bridgeTunnelId", bridgeBean.id + "");
        params.put("roadLineName", bridgeBean.roadLineName);
        params.put("pileNo", opBridgeZh.getEditText());
        params.put("pileNoNum", bridgeBean.pileNoNum);
        params.put("patrolUserIds", personId);
        params.put("usersNames", personName);
        // Coordinates come from mapLocation when one is set; otherwise the text 0.0 is sent for
        // both.
        if (mapLocation != null) {
            params.put("gdx", mapLocation.getLongitude());
            params.put("gdy", mapLocation.getLatitude());
        } else {
            params.put("gdx", "0.0");
            params.put("gdy", "0.0");
        }
        params.put("patrolCar", optionCar.getEditText());
        // An empty driver field falls back to the logged-in user's name.
        if (optionCarUser.getEditText().equals("")) {
            params.put("patrolCarUserName", userBean.getUserName());
        } else {
            params.put("patrolCarUserName", optionCarUser.getEditText());
        }

        params.put("status", "1");
        params.put("weather", optionWeather.getEditText());
        params.put("type", "3");
        // The reply comes back under bridge_start_xc and is handled in onSuccessResponse or
        // onErrorResponse.
        apiRequest.bridgeStartXc(params, R.id.bridge_start_xc);
    }

    @Override
    public void getMapLocation(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            queryWeather(aMapLocation.getCity());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static row list so the next instance of this screen does not inherit these
        // rows.
        patrolPersonBeans.clear();
    }
}
