/*
 * Defines the int codes stored in MsgEvent.msgType, which receivers compare to decide how to
 * react. The codes are grouped by number range: 1–6 for login and home, 10–16 for lists and
 * patrol, 20–30 for bridge and tunnel, and 40 for voice packs.
 */
package com.alvivik.jxyhsystem.constants;

/**
 * @describe 消息类型
 */
public interface MsgType {

    int LOGIN_SUCESS = 1;

    int CHANGE_HOME_TRAFFIC = 2;

    //友盟登录成功
    int NOTIFICATION_UMENG_SUCCESS = 3;

    int GET_DEVICE_TOKEN = 4;

    int GET_HOME_MENU_MSG_COUNT = 5;

    int GET_HOME_MAP_INFO = 6;
    //我的代办里的闲置下单列表
    int MY_AGENT_PROSUPPLE_LIST_REFRESH = 10;

    int REPAIR_LIST_REFRESH = 11;

    int CHECK_LIST_REFRESH = 12;

    int PROSUPPLE_LIST_REFRESH = 13;

    int ADD_DISEASE_LIST = 14;

    //上传巡查记录
    int UPLOAD_PATROL_RECORD = 15;

    int ADD_EMERGENCY_LIST = 16;
    //桥梁病害列表推荐
    int ADD_BRIDGE_LIST = 20;

    /**
     * Bridge codes 20–24 and tunnel codes 26–30 follow the same order: add, list refresh,
     * save-list refresh, save-list remove, disease update.
     */
    int BRIDGE_LIST_REFRESH = 21;

    int BRIDGE_SAVE_LIST_REFRESH = 22;

    int BRIDGE_SAVE_LIST_REMOVE = 23;

    int BRIDGE_DISEASE_UPDATE = 24;

    int ADD_TUNNEL_LIST = 26;

    int TUNNEL_LIST_REFRESH = 27;

    int TUNNEL_SAVE_LIST_REFRESH = 28;

    int TUNNEL_SAVE_LIST_REMOVE = 29;

    int TUNNEL_DISEASE_UPDATE = 30;

    //添加语音包
    int ADD_LOCAL_VOICE = 40;
}
