/*
 * Shows a three-second countdown and then sends the user to HomeActivity if a login token is
 * stored, or to LoginActivity otherwise. init reads the stored TokenBean and wires llJump to the
 * same routing, so a tap skips the wait. It then starts MyTimeCount, whose ticks update tvTime and
 * whose finish does the routing. onDestroy cancels the timer.
 */
package com.alvivik.jxyhsystem.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.bean.TokenBean;
import com.alvivik.jxyhsystem.ui.home.login.LoginActivity;

import java.util.List;

public class SplashActivity extends BaseJxyhActivity {

    @BindView(R.id.splash_timer_layout)
    LinearLayout llJump;
    @BindView(R.id.splash_timer)
    TextView tvTime;

    private MyTimeCount timeCount;

    private TokenBean tokenBean;
    private BaseInfoSP baseInfoSP;

    @Override
    public int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    public void init() {
        // 3000 ms in total with a tick every 1000 ms.
        timeCount = new MyTimeCount(1000*3,1000);
        baseInfoSP = BaseInfoSP.getInstance();
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward, so the splash
        // closes at once without reading the token or starting the timer.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        llJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as onFinish: a non-empty token goes home, and a missing or empty one
                // goes to login.
                if (tokenBean!=null&&!TextUtils.isEmpty(tokenBean.getToken())){
                    AppUtil.startActivity(mContext, HomeActivity.class);
                    finish();
                }else {
                    AppUtil.startActivity(mContext,LoginActivity.class);
                    finish();
                }
            }
        });
        // The token is read before timeCount.start, so onFinish sees it.
        Object obj =baseInfoSP.getValueByKey(mContext, Constants.SP_KEY_LOGIN_TOKEN_INFO);
        if (obj instanceof TokenBean) {
            tokenBean = (TokenBean) obj;
        }
        timeCount.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from opening another screen after this one is
        // destroyed.
        if (timeCount!=null){
            timeCount.cancel();
            timeCount=null;
        }
    }

    @Override
    protected void afterReLoginAction(List<Integer> dealServiceList) {

    }

    /**
     * Inner class so that its callbacks can reach tvTime, tokenBean and finish on the enclosing
     * activity.
     */
    public class MyTimeCount extends CountDownTimer {

        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds; for example, 2999 ms left gives 2s.
            tvTime.setText(millisUntilFinished/1000+"s");
        }

        @Override
        public void onFinish() {
            if (tokenBean!=null&&!TextUtils.isEmpty(tokenBean.getToken())){
                AppUtil.startActivity(mContext, HomeActivity.class);
                finish();
            }else {
                AppUtil.startActivity(mContext,LoginActivity.class);
                finish();
            }
        }
    }
}
