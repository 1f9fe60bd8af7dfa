/*
 * Tests how request outcomes reach the screens. reply builds an Android Message carrying a request
 * id and a Gson-parsed BaseResult<VersionBean>, which is posted on EventBus for the open
 * LoginActivity to handle. Probe subclasses OKHttpLogic with its own base URL, registers on
 * EventBus and keeps every Message it receives, so a real failed request shows which code it
 * carries. The offline test removes the active network through the ConnectivityManager shadow
 * before the login screen opens.
 */
package com.alvivik.jxyhsystem;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;
import android.widget.EditText;

import com.alvivik.baselib.net.NetConfig;
import com.alvivik.baselib.net.OKHttpLogic;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.jxyhsystem.api.JxyhApi;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.bean.VersionBean;
import com.alvivik.jxyhsystem.ui.home.login.LoginActivity;
import com.alvivik.jxyhsystem.util.common.SharedPrefsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The network path every job rests on: reply codes and transport failures as the screens get them. */
public class NetworkRulesTest extends JobTest {

    private LoginActivity openLogin() {
        // The flag is stored before launch, so the activity finds it when it starts.
        SharedPrefsUtil.putValue(app, Constants.IS_READ_USRE_PRIVATE, true);
        return launch(LoginActivity.class);
    }

    private static Message reply(int what, String json) {
        Message message = Message.obtain();
        message.what = what;
        // The anonymous TypeToken subclass keeps the generic type BaseResult<VersionBean>, so Gson
        // parses data as a VersionBean.
        message.obj = new Gson().fromJson(json, new TypeToken<BaseResult<VersionBean>>() { }.getType());
        return message;
    }

    @Test
    public void codes0And1000AreSuccessOthersAreErrors() {
        LoginActivity login = openLogin();
        // The shared data part, with version code 99 and force "0"; it also closes the reply's
        // JSON object.
        String newer = "\"data\":{\"code\":99,\"force\":\"0\",\"description\":\"新\",\"url\":\"x\"}}";
        // Code 1000 counts as success, so the login screen offers the update in a dialog.
        EventBus.getDefault().post(reply(R.id.get_version, "{\"code\":1000,\"msg\":\"ok\"," + newer));
        Dialog offered = ShadowDialog.getLatestDialog();
        assertTrue(offered != null && offered.isShowing());
        offered.dismiss();
        // Code 500 carries the same data but opens no new dialog; its msg is shown as a toast, and
        // the screen stays open.
        EventBus.getDefault().post(reply(R.id.get_version, "{\"code\":500,\"msg\":\"服务异常\"," + newer));
        assertEquals(offered, ShadowDialog.getLatestDialog());
        assertEquals("服务异常", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void offlineRequestIsNotSent() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline for the login request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("xuncha");
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText("123456");
        login.findViewById(R.id.bt_login_account).performClick();
        // The failure is reported through a toast, so the test waits for one.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络请求失败，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
        // Without a reply, no login token is stored.
        assertNull(com.alvivik.baselib.store.BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_TOKEN_INFO));
    }

    /** A logic against another host, to see which code each transport failure arrives with. */
    public static class Probe extends OKHttpLogic {
        /**
         * Static, so it is shared by every Probe; the most recently built Probe's base applies to
         * all of them, and each test request is sent right after its Probe is built.
         */
        static String url;
        final List<Message> got = new ArrayList<>();

        Probe(String base) {
            // Java requires super(...) to be the first statement, so the static call stores the
            // base before the OKHttpLogic constructor runs, in case that constructor asks
            // getBaseUrl.
            super(remember(base));
            // Registering means every Message posted on EventBus lands in got, so the test
            // unregisters each Probe when it is done.
            EventBus.getDefault().register(this);
        }

        private static Object remember(String base) {
            url = base;
            return new Object();
        }

        @Override
        protected String getBaseUrl() {
            return url;
        }

        @Subscribe
        public void on(Message message) {
            got.add(message);
        }
    }

    @Test
    public void transportFailuresArriveAsTheirCodes() {
        Probe refused = new Probe("http://localhost:1/");
        // Nothing listens on port 1 of localhost, so the connection is refused and the reply
        // carries the socket exception code.
        refused.sendRequest(refused.create(JxyhApi.class).getVersion("2"), R.id.get_version);
        waitUntil(() -> !refused.got.isEmpty());
        assertEquals(NetConfig.RESPONSE_CODE_SOCKET_EXCEPTION, refused.got.get(0).what);
        // A host under .invalid does not resolve, so the reply carries the unknown-host code.
        Probe unknown = new Probe("http://no-such-host.invalid/");
        unknown.sendRequest(unknown.create(JxyhApi.class).getVersion("2"), R.id.get_version);
        waitUntil(() -> !unknown.got.isEmpty());
        assertEquals(NetConfig.RESPONSE_CODE_UNKNOW_HOST, unknown.got.get(0).what);
        EventBus.getDefault().unregister(refused);
        EventBus.getDefault().unregister(unknown);
    }
}
