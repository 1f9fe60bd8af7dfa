package com.alvivik.jxyhsystem;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.SplashActivity;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.bean.TokenBean;
import com.alvivik.jxyhsystem.ui.home.fragment.HomeFragment;
import com.alvivik.jxyhsystem.ui.web.CommonWebActivity;

import org.junit.Before;
import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: the data-center grid item opens its web page with the token; back leaves it. */
public class CommonWebActivityTest extends JobTest {

    @Before
    public void setUp() {
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Constants.UMENG_HUAWEI_SUCCESS = "";
        Constants.WEB_NOW_TITLE = "";
    }

    @Test
    public void dataCenterOpensTheMenuPageWithTheTokenAndBackLeavesIt() throws Exception {
        signIn("jianli");
        HomeActivity home = openHome();
        HomeFragment map = homeFragment(home);
        View item = gridItem(map, "数据中心");
        item.performClick();
        CommonWebActivity web = next(home, CommonWebActivity.class);

        WebView page = webView(web.getWindow().getDecorView());
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(BASE_URL + "web/menu/index.html?token=" + token(), url);
        assertEquals(BASE_URL + "web/", Constants.WEB_URL);
        String html = served(url);
        assertTrue(html.contains("<title>数据中心</title>") && html.contains("赵监理") && html.contains("巡查记录"));

        // The page reports its title, as the WebView does once it has loaded.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "数据中心");
        assertEquals("数据中心", ((TextView) web.findViewById(R.id.title)).getText().toString());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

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

    /** The grid's item with the given name. */
    private View gridItem(HomeFragment map, String name) {
        RecyclerView grid = map.getView().findViewById(R.id.super_recycler_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        for (int i = 1; i < grid.getAdapter().getItemCount(); i++) {
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.tv_item)).getText().toString())) return row;
        }
        throw new AssertionError("no grid item " + name);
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

    private String token() {
        return ((TokenBean) BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_TOKEN_INFO)).getToken();
    }

    private String served(String url) throws Exception {
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
