/*
 * Logs the speech recognizer's init code, and logs an error as well whenever that code is not 0.
 */
package com.alvivik.jxyhsystem.iflytek;

import com.iflytek.cloud.InitListener;
import com.alvivik.jxyhsystem.util.common.LogUtils;

/**
 * @describe 初始化IFlyTekListener
 */
public class InitIFlyTekListener implements InitListener {

    private static final String TAG = "InitIFlyTekListener";

    @Override
    public void onInit(int code) {
        LogUtils.d(TAG, "SpeechRecognizer init() code = " + code);
        if (code != 0) {
            LogUtils.e(TAG, "初始化失败，错误码：" + code);
        }
    }

}
