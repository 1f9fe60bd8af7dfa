package com.alvivik.jxyhsystem;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.util.CustomExitDialog;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.SplashActivity;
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

/** J7: a session the backend no longer knows ends in one re-login dialog; confirming it opens login. */
public class ReLoginTest extends JobTest {

    @Before
    public void setUp() {
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Constants.UMENG_HUAWEI_SUCCESS = "";
        BaseActivity.isGoLogin = false;
    }

    @Test
    public void expiredSessionOnTheMessageListShowsOneDialogAndConfirmingOpensLogin() {
        signIn("xuncha");
        HomeActivity home = openHome();
        clickOnHome(home, R.id.rel_message_right);
        MessageActivity list = next(home, MessageActivity.class);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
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

        dialog.findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertLoggedOut(home);
    }

    @Test
    public void expiredSessionInTheDataCenterPageOpensLogin() throws Exception {
        signIn("jianli");
        HomeActivity home = openHome();
        HomeFragment map = homeFragment(home);
        RecyclerView grid = map.getView().findViewById(R.id.super_recycler_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        for (int i = 1; i < grid.getAdapter().getItemCount(); i++) {
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            if ("数据中心".equals(((TextView) row.findViewById(R.id.tv_item)).getText().toString())) row.performClick();
        }
        expireSession();
        CommonWebActivity web = next(home, CommonWebActivity.class);

        // The browser follows the backend's redirect for the unknown token and reports where it ended.
        WebView page = webView(web.getWindow().getDecorView());
        String landed = landing(shadowOf(page).getLastLoadedUrl());
        assertEquals(BASE_URL + "web/401", landed);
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
        TokenBean stale = new Gson().fromJson("{\"token\":\"expired-4f2c9d\"}", TokenBean.class);
        BaseInfoSP.getInstance().saveInfo(app, Constants.SP_KEY_LOGIN_TOKEN_INFO, stale);
    }

    private void assertLoggedOut(HomeActivity home) {
        assertNull(BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_TOKEN_INFO));
        assertNull(BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_USER_INFO));
        assertTrue(home.isFinishing());
        Intent login = shadowOf(home).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        next(home, LoginActivity.class);
    }

    /** Lets the replies of the requests just sent arrive (nothing on screen tells of them). */
    private void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private List<Dialog> reLoginDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getClass() == CustomExitDialog.class) shown.add(d);
        }
        return shown;
    }

    private HomeActivity openHome() {
        SplashActivity splash = launch(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        splash.findViewById(R.id.splash_timer_layout).performClick();
        HomeActivity home = next(splash, HomeActivity.class);
        RecyclerView grid = homeFragment(home).getView().findViewById(R.id.super_recycler_view);
        waitUntil(() -> grid.getAdapter().getItemCount() > 1);
        return home;
    }

    private HomeFragment homeFragment(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home fragment");
    }

    private void clickOnHome(HomeActivity home, int id) {
        homeFragment(home).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private String landing(String url) throws Exception {
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.request().url().toString();
        }
    }
}
