/*
 * Shared network constants: a success flag string, server result codes, and the client-side codes
 * that OKHttpLogic.sendRequest passes to onResult when the device is offline, the response is not
 * a BaseResult, or the call fails.
 */
package com.alvivik.baselib.net;

public class NetConfig {

    public final static String REQUEST_SUCCESS = "true";   //请求是否成功


    public static final int RESPONSE_CODE_SUCCESS=0;       //请求结果正确（协议中）
    public static final int RESPONSE_CODE_SUCCESS_1000=1000;       //请求结果正确（协议中）

    public static final int RESPONSE_CODE_SUCCESS_1002=1002;

    public static final int CODE_2001_INVALID_TOKEN = 401;

    public static final int RESPONSE_CODE_SUCCESS_3003 = 3003;


    /**
     * Same value as RESPONSE_CODE_SUCCESS_1000.
     */
    public static final int RESPONSE_CODE_SUCCECSS = 1000;

    public static final int RESPONSE_CODE_GET_RESULT_ERROR = 333333;


    /**
     * The 2000x codes are chosen in OKHttpLogic.onError from the exception type: unknown host,
     * socket error, socket timeout, then anything else.
     */
    public static final int RESPONSE_CODE_UNKNOW_HOST = 20001;

    public static final int RESPONSE_CODE_SOCKET_EXCEPTION = 20002;

    public static final int RESPONSE_CODE_SOCKET_TIME_OUT = 20003;

    public static final int RESPONSE_CODE_UNKNOW_ERROR = 20004;

    public static final int NETWORK_IS_UNAVAILABLE = 44444;
}
