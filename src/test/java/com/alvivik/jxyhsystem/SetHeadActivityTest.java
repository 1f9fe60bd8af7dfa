package com.alvivik.jxyhsystem;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.SplashActivity;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.bean.TokenBean;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.fragment.MeFragment;
import com.alvivik.jxyhsystem.ui.home.fragment.mine.SetHeadActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: the avatar is replaced from the camera or the gallery, uploaded, shown from its new URL and saved. */
public class SetHeadActivityTest extends JobTest {

    @Before
    public void setUp() {
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void cameraPictureBecomesTheAvatarAndLongPressSavesIt() throws Exception {
        SetHeadActivity head = openSetHead("jianli");
        head.findViewById(R.id.txt_right_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();

        // The camera app writes its picture where it was asked to, then the crop app its square.
        ShadowActivity.IntentForResult camera = shadowOf(head).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Files.write(fileOf(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toPath(), jpeg(64, 48));
        shadowOf(head).receiveResult(camera.intent, Activity.RESULT_OK, null);
        byte[] square = jpeg(41, 41);
        cropInto(head, square);

        String url = waitForUpload(head);
        assertArrayEquals(square, served(url));
        assertEquals(url, post("getUserInfo", "", token()).getAsJsonObject().get("avatar").getAsString());
        waitForPicture(head.findViewById(R.id.photo_view), 41);

        longPress(head.findViewById(R.id.photo_view));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(Environment.getExternalStorageDirectory(), "江西养护/" + url.substring(url.lastIndexOf('/') + 1));
        assertArrayEquals(square, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void galleryPictureBecomesTheAvatar() throws Exception {
        SetHeadActivity head = openSetHead("jianli2");
        head.findViewById(R.id.txt_right_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();

        ShadowActivity.IntentForResult gallery = shadowOf(head).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/road_1127.jpg");
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), jpeg(80, 60));
        shadowOf(head).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        byte[] square = jpeg(52, 52);
        cropInto(head, square);

        String url = waitForUpload(head);
        assertArrayEquals(square, served(url));
        assertEquals(url, post("getUserInfo", "", token()).getAsJsonObject().get("avatar").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** From the launcher to the Me tab, whose avatar opens the avatar screen. */
    private SetHeadActivity openSetHead(String user) {
        signIn(user);
        SplashActivity splash = launch(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        splash.findViewById(R.id.splash_timer_layout).performClick();
        HomeActivity home = next(splash, HomeActivity.class);
        home.findViewById(R.id.layout_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) f.getView().findViewById(R.id.iv_head_img).performClick();
        }
        return next(home, SetHeadActivity.class);
    }

    /** A finger held on the view: PhotoView hears long presses through its own gesture detector. */
    private void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 20, 20, 0));
    }

    /** The crop app writes the square picture into the output it was given. */
    private void cropInto(SetHeadActivity head, byte[] square) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(head).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        File out = fileOf(crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), square);
        shadowOf(head).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /** The new avatar URL, once the upload's reply has been stored with the user. */
    private String waitForUpload(SetHeadActivity head) {
        String before = String.valueOf(user().getAvatar());
        waitUntil(() -> user().getAvatar() != null && !user().getAvatar().equals(before));
        assertTrue(user().getAvatar().startsWith(BASE_URL + "files/"));
        return user().getAvatar();
    }

    private UserBean user() {
        return (UserBean) BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_USER_INFO);
    }

    private String token() {
        return ((TokenBean) BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_TOKEN_INFO)).getToken();
    }

    /** The file behind a content Uri of the app's FileProvider (roots of takephoto_file_paths.xml). */
    private File fileOf(Uri uri) {
        String root = uri.getPathSegments().get(0);
        String rest = String.join("/", uri.getPathSegments().subList(1, uri.getPathSegments().size()));
        File dir = root.equals("external_cache") ? app.getExternalCacheDir()
                : root.equals("cache") ? app.getCacheDir() : Environment.getExternalStorageDirectory();
        return new File(dir, rest);
    }

    private static byte[] jpeg(int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, 0x4CAF50 + 31 * x + y);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private byte[] served(String url) throws Exception {
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** Picasso hands its pictures over in batches after a delay, so the clock has to move on. */
    private void waitForPicture(ImageView view, int width) throws InterruptedException {
        for (int i = 0; i < 100 && width(view.getDrawable()) != width; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(width, width(view.getDrawable()));
    }

    private static int width(Drawable d) {
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }
}
