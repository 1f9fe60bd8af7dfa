package com.alvivik.jxyhsystem;

import android.app.Application;
import android.content.Context;

import com.alvivik.baselib.util.NetUtil;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.util.common.LogUtils;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the application context for code that has none, registers for push messages and sets up
 * iFlytek speech recognition.
 */
public class JxyhApplication extends Application {
    private static final String TAG = "JxyhApplication";
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        NetUtil.setContext(context);
        initPush();
        SpeechUtility.createUtility(context, SpeechConstant.APPID + "=" + Constants.IFLYTEK_APP_ID);
    }

    private void initPush() {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // HomeFragment sends the token to the server on MsgEvent 4.
                Constants.UMENG_DEVICE_TOKEN = deviceToken;
                EventBus.getDefault().post(new MsgEvent(4));
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtils.e(TAG, "推送注册失败：" + code + " " + msg);
                // " " tells LoginActivity that there is no token to send.
                Constants.UMENG_DEVICE_TOKEN = " ";
            }
        });
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // HomeFragment opens the message list on MsgEvent 3.
                EventBus.getDefault().post(new MsgEvent(3));
            }
        });
    }
}
