/*
 * Opens the 数据中心 item from the home grid as jianli and checks that the web screen loads the menu
 * page with the session token appended to the URL. The page is fetched separately by download,
 * because the shadow WebView only records the URL and renders nothing. The title callback that a
 * real WebView would make is then invoked by hand, and a back key press must finish the screen.
 */
package com.alvivik.jxyhsystem;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.web.CommonWebActivity;

import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data-center grid item opens its web page with the token; back leaves it. */
public class CommonWebActivityTest extends JobTest {

    /**
     * Static values in Constants outlive a single test, so the title and push flags are emptied
     * before the web screen reads them.
     */
    @Before
    public void setUp() {
        allowLocationAndStorage();
        Constants.UMENG_HUAWEI_SUCCESS = "";
        Constants.WEB_NOW_TITLE = "";
    }

    @Test
    public void dataCenterOpensTheMenuPageWithTheTokenAndBackLeavesIt() throws Exception {
        signIn("jianli");
        HomeActivity home = openHomeFromLauncher();
        tapGridItem(home, "数据中心");
        CommonWebActivity web = next(home, CommonWebActivity.class);

        WebView page = webViewIn(decorView(web));
        // The shadow WebView only records the last URL given to it, so the test inspects that URL
        // directly.
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(BASE_URL + "web/menu/index.html?token=" + token(), url);
        // WEB_URL must be set to the web root under BASE_URL by the time the page opens.
        assertEquals(BASE_URL + "web/", Constants.WEB_URL);
        String html = new String(download(url), StandardCharsets.UTF_8);
        assertTrue(html.contains("<title>数据中心</title>") && html.contains("赵监理") && html.contains("巡查记录"));

        // The page reports its title, as the WebView does once it has loaded.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "数据中心");
        assertEquals("数据中心", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // A back key press with no page history to return to must finish the activity rather than
        // navigate inside the page.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }
}
