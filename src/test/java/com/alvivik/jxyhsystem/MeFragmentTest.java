/*
 * Signs in through the login screen as a seed user whose avatar was uploaded straight to the
 * backend beforehand. It then opens the Me tab of home and checks its texts and avatar, and logs
 * out through the confirmation dialog. setUp grants permissions and marks the agreement read, so
 * login opens without its overlay. giveAvatar must run before sign-in so the Me tab loads the
 * uploaded picture.
 */
package com.alvivik.jxyhsystem;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.fragment.MeFragment;
import com.alvivik.jxyhsystem.ui.home.login.LoginActivity;
import com.alvivik.jxyhsystem.util.common.SharedPrefsUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab shows the signed-in user, and logging out returns to login with the name filled in. */
public class MeFragmentTest extends JobTest {

    @Before
    public void setUp() {
        allowLocationAndStorage();
        SharedPrefsUtil.putValue(app, Constants.IS_READ_USRE_PRIVATE, true);
    }

    @Test
    public void meTabShowsTheUserAndLogoutReturnsToLoginWithTheName() throws Exception {
        // The width 37 is what the avatar check waits for below, distinguishing this picture from
        // any other drawable.
        giveAvatar("jianli2", 37, 23);
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user_name)).setText("jianli2");
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText("123456");
        login.findViewById(R.id.bt_login_account).performClick();
        // Peeking leaves the started intent queued, so next can still take it and launch home.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = next(login, HomeActivity.class);
        // click runs the looper before and after, so the tab's fragment is attached before
        // fragment looks it up.
        click(home.findViewById(R.id.layout_me));
        MeFragment me = fragment(home, MeFragment.class);

        assertEquals("孙监理", ((TextView) me.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("华赣工程监理有限公司", ((TextView) me.getView().findViewById(R.id.tv_platform)).getText().toString());
        assertEquals("监理员", ((TextView) me.getView().findViewById(R.id.tv_occupation)).getText().toString());
        assertEquals("v1.0", ((SuperTextView) me.getView().findViewById(R.id.stv_personal_version)).getRightString());
        ImageView head = me.getView().findViewById(R.id.iv_head_img);
        // Picasso delivers the picture asynchronously; width 37 shows the uploaded avatar is the
        // one displayed.
        waitForPicture(head, 37);

        me.getView().findViewById(R.id.bt_exit).performClick();
        // The confirmation dialog opened by the exit button is the latest; its positive button
        // performs the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertNull(BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_TOKEN_INFO));
        assertNull(BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_USER_INFO));
        assertTrue(home.isFinishing());
        LoginActivity again = next(home, LoginActivity.class);
        // Logout keeps the user name for the login screen but leaves the password field empty.
        assertEquals("jianli2", ((EditText) again.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.et_user_pwd)).getText().toString());
    }

    /** The user's avatar, a made-up JPEG of the given size, uploaded the way SetHeadActivity does. */
    private void giveAvatar(String user, int w, int h) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("mobileOrUsername", user);
        body.addProperty("password", "123456");
        // A direct sign-in yields the token; the upload passes it in the query string rather than
        // the token header that post uses.
        String token = post("appMobileOrUsernameLogin", body.toString(), null).getAsJsonObject().get("token").getAsString();
        RequestBody parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "head.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg(w, h)))
                .build();
        Request request = new Request.Builder().url(BASE_URL + "updateHeadImage?token=" + token).post(parts).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The raw body is checked for a zero code rather than parsed, since post only sends
            // JSON bodies.
            assertTrue(response.body().string().contains("\"code\":0"));
        }
    }
}
