/*
 * Drives LoginActivity against the backend that JobTest starts. openLogin marks the privacy
 * agreement as read so the screen opens without its overlay, and type fills both fields, runs the
 * main looper and taps the login button. The tests cover a good sign-in that stores the token and
 * user, both agreement pages on first run, empty fields refused on the device, a remembered
 * account refilling the fields, and a bad password answered by the backend's message.
 */
package com.alvivik.jxyhsystem;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.jxyhsystem.constants.Constants;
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

/** The privacy agreement on first run, and signing in with a seed user's name and password. */
public class LoginActivityTest extends JobTest {

    private LoginActivity openLogin() {
        // Without this flag the screen shows the agreement overlay first; the first-run test
        // depends on leaving it unset.
        SharedPrefsUtil.putValue(app, Constants.IS_READ_USRE_PRIVATE, true);
        return launch(LoginActivity.class);
    }

    private void type(LoginActivity login, String name, String pwd) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(pwd);
        // The looper runs before the tap, as JobTest.click does, so a re-enabling runnable posted
        // earlier by ButterKnife has run and the tap is not dropped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        login.findViewById(R.id.bt_login_account).performClick();
    }

    @Test
    public void loginStoresTokenAndUserAndOpensHome() {
        LoginActivity login = openLogin();
        type(login, "xuncha", "123456");
        // Either outcome ends the wait, so a screen started without finishing fails at the
        // assertion below rather than after the 30 s timeout.
        waitUntil(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
        assertTrue(login.isFinishing());
        Object token = BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_TOKEN_INFO);
        Object user = BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_USER_INFO);
        assertFalse(((TokenBean) token).getToken().isEmpty());
        assertEquals("张巡查", ((UserBean) user).getUserName());
    }

    @Test
    public void firstRunShowsBothAgreementPagesUntilAgreed() {
        // This uses launch rather than openLogin, so the agreement flag is still unset.
        LoginActivity login = launch(LoginActivity.class);
        View agree = login.findViewById(R.id.text_agreement_policy);
        assertTrue(agree.isShown());
        WebView page = login.findViewById(R.id.web_view);
        assertEquals(BASE_URL + "privacy/user.html", shadowOf(page).getLastLoadedUrl());
        TabLayout tabs = login.findViewById(R.id.layout_tab);
        // Selecting the second tab loads the other page into the same WebView.
        tabs.getTabAt(1).select();
        assertEquals(BASE_URL + "privacy/privacy.html", shadowOf(page).getLastLoadedUrl());
        agree.performClick();
        assertFalse(agree.isShown());
        // The flag set by agreeing persists: a new screen has no agreement view in its layout at
        // all.
        assertTrue(launch(LoginActivity.class).findViewById(R.id.text_agreement_policy) == null);
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity login = openLogin();
        type(login, "xuncha", "");
        // These toasts are read without waiting, so the check runs on the device; no stored token
        // below confirms no sign-in happened.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, "", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_TOKEN_INFO) == null);
    }

    @Test
    public void rememberedAndSavedAccountsFillTheFields() {
        LoginActivity login = openLogin();
        // Ticking remember before signing in makes the next launch refill both fields.
        login.findViewById(R.id.ll_remember_pwd).performClick();
        type(login, "shigong", "123456");
        waitUntil(login::isFinishing);
        LoginActivity again = launch(LoginActivity.class);
        EditText name = again.findViewById(R.id.et_user_name);
        EditText pwd = again.findViewById(R.id.et_user_pwd);
        assertEquals("shigong", name.getText().toString());
        assertEquals("123456", pwd.getText().toString());
        name.setText("");
        pwd.setText("");
        again.findViewById(R.id.iv_account_name_arrow).performClick();
        android.support.v7.widget.RecyclerView accounts = again.findViewById(R.id.recycle);
        // The account list is measured and laid out by hand so that its first row exists as a
        // child to tap.
        accounts.measure(0, 0);
        accounts.layout(0, 0, 600, 400);
        accounts.getChildAt(0).performClick();
        assertEquals("shigong", name.getText().toString());
        assertEquals("123456", pwd.getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = openLogin();
        type(login, "xuncha", "bad");
        // Wrong credentials are judged by the backend, so the toast arrives asynchronously and
        // must be waited for.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(login.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("密码"));
    }
}
