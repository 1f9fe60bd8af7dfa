/*
 * Checks that a stored login token the backend rejects sends the user back to login, once from a
 * native list screen and once from a web page. expireSession overwrites the saved token in
 * BaseInfoSP, so the requests that follow fail. The first test checks that only one
 * CustomExitDialog shows even while further requests fail. The second test reports the web view's
 * final URL to its client, which raises the dialog. assertLoggedOut then checks that the stored
 * token and user info are cleared, home is finishing and login was started as a new, cleared task.
 */
package com.alvivik.jxyhsystem;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.util.CustomExitDialog;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.bean.TokenBean;
import com.alvivik.jxyhsystem.ui.home.fragment.HomeFragment;
import com.alvivik.jxyhsystem.ui.home.login.LoginActivity;
import com.alvivik.jxyhsystem.ui.home.message.MessageActivity;
import com.alvivik.jxyhsystem.ui.web.CommonWebActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A session the backend no longer knows ends in one re-login dialog; confirming it opens login. */
public class ReLoginTest extends JobTest {

    @Before
    public void setUp() {
        allowLocationAndStorage();
        // These static fields outlive each test, so they are reset before every one.
        Constants.UMENG_HUAWEI_SUCCESS = "";
        BaseActivity.isGoLogin = false;
    }

    @Test
    public void expiredSessionOnTheMessageListShowsOneDialogAndConfirmingOpensLogin() {
        signIn("xuncha");
        HomeActivity home = openHomeFromLauncher();
        clickOnHome(home, R.id.rel_message_right);
        MessageActivity list = next(home, MessageActivity.class);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Waits for the first load to settle before the session is expired, so only the refresh
        // started below meets the stale token.
        waitUntil(() -> refresh.getChildAt(1).getVisibility() == View.GONE);

        expireSession();
        refresh.autoRefresh();
        waitUntil(() -> reLoginDialogs().size() == 1);
        // More requests fail the same way while the dialog is up: no second dialog.
        clickOnHome(home, R.id.bt_request);
        settle();
        assertEquals(1, reLoginDialogs().size());
        Dialog dialog = reLoginDialogs().get(0);
        assertEquals("您的账号在其他地方登录\n请重新登录！", ((TextView) dialog.findViewById(R.id.message)).getText().toString());

        // Confirming runs the logout, and idling the main looper runs what the click posted before
        // the checks.
        dialog.findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertLoggedOut(home);
    }

    @Test
    public void expiredSessionInTheDataCenterPageOpensLogin() throws Exception {
        signIn("jianli");
        HomeActivity home = openHomeFromLauncher();
        tapGridItem(home, "数据中心");
        // The token is replaced between the grid tap and next(...), so the web screen is built
        // after the session has expired.
        expireSession();
        CommonWebActivity web = next(home, CommonWebActivity.class);

        // The browser follows the backend's redirect for the unknown token and reports where it ended.
        WebView page = webViewIn(decorView(web));
        // Robolectric's WebView shadow does not fetch pages, so landing() requests the last loaded
        // URL over HTTP and returns the URL where its redirects ended.
        String landed = landing(shadowOf(page).getLastLoadedUrl());
        assertEquals(BASE_URL + "web/401", landed);
        // Telling the client the page finished at the landing URL is what makes the screen show
        // the exit dialog.
        shadowOf(page).getWebViewClient().onPageFinished(page, landed);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomExitDialog);
        dialog.findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertLoggedOut(home);
    }

    // ------------------------------------------------------------------ helpers

    /** The stored session is one the backend does not know (signed in elsewhere, expired). */
    private void expireSession() {
        // Only the token field is set, and the other TokenBean fields keep Gson's defaults for
        // absent keys.
        TokenBean stale = new Gson().fromJson("{\"token\":\"expired-4f2c9d\"}", TokenBean.class);
        BaseInfoSP.getInstance().saveInfo(app, Constants.SP_KEY_LOGIN_TOKEN_INFO, stale);
    }

    private void assertLoggedOut(HomeActivity home) {
        // Both the token and the user info must be gone from storage.
        assertNull(BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_TOKEN_INFO));
        assertNull(BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_USER_INFO));
        assertTrue(home.isFinishing());
        Intent login = shadowOf(home).peekNextStartedActivity();
        // Masking keeps the check independent of any other flags: it only requires NEW_TASK and
        // CLEAR_TASK to both be set, which starts login as the root of a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        next(home, LoginActivity.class);
    }

    /** Lets the replies of the requests just sent arrive (nothing on screen tells of them). */
    private void settle() {
        // Forty rounds of idling and 25 ms sleeps give replies about a second to arrive, and each
        // idle runs whatever the replies posted to the main thread.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of cutting the wait short.
                throw new AssertionError(e);
            }
        }
    }

    private List<Dialog> reLoginDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The exact class comparison counts only CustomExitDialog itself, not other dialogs or
            // its subclasses.
            if (d.getClass() == CustomExitDialog.class) shown.add(d);
        }
        return shown;
    }

    private void clickOnHome(HomeActivity home, int id) {
        // The ids clicked here are looked up inside the HomeFragment's view, not the activity's.
        click(fragment(home, HomeFragment.class).getView().findViewById(id));
    }

    private String landing(String url) throws Exception {
        // OkHttp follows redirects by default, so response.request() is the last request of the
        // chain and its URL is the final page. try-with-resources closes the response.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.request().url().toString();
        }
    }
}
