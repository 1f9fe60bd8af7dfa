package com.alvivik.jxyhsystem;

import android.widget.EditText;

import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.bean.TokenBean;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.login.LoginActivity;
import com.alvivik.jxyhsystem.util.common.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: signing in with a seed user's name and password. */
public class LoginActivityTest extends JobTest {

    private LoginActivity openLogin() {
        SharedPrefsUtil.putValue(app, Constants.IS_READ_USRE_PRIVATE, true);
        return launch(LoginActivity.class);
    }

    private void type(LoginActivity login, String name, String pwd) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(pwd);
        login.findViewById(R.id.bt_login_account).performClick();
    }

    @Test
    public void loginStoresTokenAndUserAndOpensHome() {
        LoginActivity login = openLogin();
        type(login, "xuncha", "123456");
        waitUntil(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
        assertTrue(login.isFinishing());
        Object token = BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_TOKEN_INFO);
        Object user = BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_USER_INFO);
        assertFalse(((TokenBean) token).getToken().isEmpty());
        assertEquals("张巡查", ((UserBean) user).getUserName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = openLogin();
        type(login, "xuncha", "bad");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(login.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("密码"));
    }
}
