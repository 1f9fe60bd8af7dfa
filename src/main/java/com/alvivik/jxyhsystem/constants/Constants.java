/*
 * Holds app-wide constants and a set of mutable static fields that act as global state shared
 * between screens: stored-value keys, intent extra keys, SDK ids, the last location, patrol ids
 * and page markers. Non-final fields can be read and overwritten from any code at any time, and
 * nothing here synchronizes them, so each value is simply whatever was written last.
 */
package com.alvivik.jxyhsystem.constants;

import com.amap.api.location.AMapLocation;
import com.alvivik.jxyhsystem.util.file.FileUtils;

/**
 * @describe 常量
 */
public class Constants {

    /**
     * Log tag shared by code that does not define its own.
     */
    public static final String TAG = "jxyhsystem";
    //控制是否打印日志的等级(2，3，4，5，6，7  1最高 7最低   0不打印日志；1直接打印)
    public static final int DEBUGLEVEL = 7;
    //微信appId
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    // 微信包名
    public static final String WX_PACKAGE_NAME = "com.tencent.mm";
    //记录位置
    public static AMapLocation aMapLocation;
    //默认录音时长
    public static final int DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND = 60;
    //告知OCR 隐私手册已看
    public static String IS_READ_USRE_PRIVATE = "false";
    /**
     * Keys for stored entries; bridge and tunnel records each have one key for the saved list and
     * one for the uploaded list.
     */
    public static String SP_KEY_LOGIN_TOKEN_INFO = "login_token_info";
    public static String SP_KEY_LOGIN_USER_INFO = "login_user_info";
    public static String SP_KEY_EXIT_LOGIN = "";
    public static String SP_KEY_BRIDGE_SAVE_LIST = "bridge_save_list";
    public static String SP_KEY_BRIDGE_UPLOAD_LIST = "bridge_upload_list";
    public static String SP_KEY_TUNNEL_SAVE_LIST = "tunnel_save_list";
    public static String SP_KEY_TUNNEL_UPLOAD_LIST = "tunnel_upload_list";
    public static String CITY = "";
    /**
     * Computed once, when the class is initialized, by calling FileUtils.getDir. Reading any
     * non-constant field here, such as CITY, triggers that call, while the final String literals
     * are inlined by the compiler and do not.
     */
    public static final String AUDIO_SAVE_DIR = FileUtils.getDir("audio");
    //判断是哪个页面调用了语音识别
    public static String audioRecordPage = "";
    /**
     * Like audioRecordPage, these hold a marker of the calling page that is set before a shared
     * flow starts and read when it finishes.
     */
    public static String repairPhotoPage = "";
    public static String myAgentProAudio = "";
    /**
     * Keys for extras passed between screens in a patrol flow.
     */
    public final static String PATROL_INTENT_DATA = "patrol_data";
    public final static String PATROL_EMERENGCY_DATA = "emerengcy_patrol_data";
    public final static String PATROL_LOCATION_DATA = "patrol_map_location";
    public final static String PATROL_DIEASE_DATA = "diease_patrol_data";
    public final static String PATROL_UPLOAD_POS_TIME = "patrol_upload_pos_time";
    //巡查记录的ID
    public static String PATROL_ID = "";
    //是否进入聚焦巡查模式
    public static String OPEN_PATROL_GJ = "";
    //聚焦巡查过程的备注信息
    public final static String YJBH_PATROL = "YJBH";
    //正在下载的网页
    public static String WEB_NOW_TITLE = "";
    //正在下载的URL
    public static String WEB_URL = "";
    public static String WEB_FROM = "";
    public static final String PARENT_ID = "parent_id";
    //是否播放的是本地语音包
    public static String IS_PLAY_LOCAL = "";
    //主体表单是否是修改进入
    public static String FORM_ADD_LAYOUT = "";
    //保存当前的夯数信息
    public static double PILE_NO_START_KM = 0;
    /**
     * End of the current pile range, paired with PILE_NO_START_KM above; both start at 0 until
     * set.
     */
    public static double PILE_NO_END_KM = 0;
    //保存选中的桥梁
    public static String PILE_NO_BRIDGE = "";
    //保存选中的隧道
    public static String PILE_NO_TUNNEL = "";
    //方便提升下单列表回退
    public static String PROSUPPLE_FROM_PAGE = "0";
    //是否离开修复详情
    public static boolean isStop = false;
    //巡查第一次进入
    public static boolean patrolFirst = false;
    public static final String IFLYTEK_APP_ID = "YOUR_IFLYTEK_APP_ID";
    //存储无论是拍照还是语音识别生成的basicAudio
    public static String BASIC_AUDIO_INFO = "";
    //保存友盟的DeviceToken
    public static String UMENG_DEVICE_TOKEN = "";
    public static String UMENG_HUAWEI_SUCCESS = "";
    //记录可否emotionPop点击的值
    public static String REPAIR_EDITTEXT_LISTENER = "";
    //主页是否刷新
    public static String HOME_MAP_UPDATE = "";
    //是否展示病害推荐
    public static String DISEASE_INFER_SHOW = "";
    public static String PROSUPPLE_TITLE_NAME = "";
}
