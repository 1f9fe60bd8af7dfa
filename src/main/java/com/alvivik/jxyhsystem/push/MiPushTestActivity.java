/*
 * Shows the splash layout without its skip control. When UmengNotifyClickActivity hands a
 * notification intent to onMessage, it routes the user by the login token stored in BaseInfoSP. A
 * non-empty token opens HomeActivity in a cleared task. Anything else opens LoginActivity. The
 * activity then finishes itself, whether routing succeeded or threw.
 */
package com.alvivik.jxyhsystem.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.bean.TokenBean;
import com.alvivik.jxyhsystem.ui.home.login.LoginActivity;
import com.umeng.message.UmengNotifyClickActivity;

public class MiPushTestActivity extends UmengNotifyClickActivity {

    @BindView(R.id.splash_timer_layout)
    LinearLayout llJump;

    private TokenBean tokenBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Nothing in this class listens to llJump, so it is hidden.
        llJump.setVisibility(View.GONE);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        try {
            Object obj =BaseInfoSP.getInstance().getValueByKey(this,Constants.SP_KEY_LOGIN_TOKEN_INFO);
            if (obj instanceof TokenBean) {
                // A value of another type, or null, leaves tokenBean null and sends the user to
                // login.
                tokenBean = (TokenBean) obj;
            }
            if (tokenBean!=null && !TextUtils.isEmpty(tokenBean.getToken())){
                // Writes the same UMENG_HUAWEI_SUCCESS value that HuaWeiPushActivity writes before
                // it opens HomeActivity.
                Constants.UMENG_HUAWEI_SUCCESS="0";
                Intent intent2 = new Intent(this, HomeActivity.class);
                // The task is cleared so that HomeActivity becomes its only screen and Back leaves
                // the app.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent2);
            }else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, so the screen closes even when an exception was caught.
        finish();
    }
}
