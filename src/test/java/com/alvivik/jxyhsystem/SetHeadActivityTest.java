/*
 * Exercises avatar replacement end to end. Each test opens the avatar screen from the Me tab and
 * answers the camera or gallery request by writing JPEG bytes where the intents point. It answers
 * the crop request the same way, then waits for the stored user's avatar to change. The new URL is
 * checked against the downloaded bytes and against the server's getUserInfo reply. The camera test
 * also long-presses the picture to save a copy to external storage.
 */
package com.alvivik.jxyhsystem;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.fragment.MeFragment;
import com.alvivik.jxyhsystem.ui.home.fragment.mine.SetHeadActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The avatar is replaced from the camera or the gallery, uploaded, shown from its new URL and saved. */
public class SetHeadActivityTest extends JobTest {

    @Before
    public void setUp() {
        // Camera is granted on top of location and storage because the photo choice leads to a
        // capture request.
        allowLocationAndStorage(Manifest.permission.CAMERA);
    }

    @Test
    public void cameraPictureBecomesTheAvatarAndLongPressSavesIt() throws Exception {
        SetHeadActivity head = openSetHead("jianli");
        head.findViewById(R.id.txt_right_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();

        // The camera app writes its picture where it was asked to, then the crop app its square.
        ShadowActivity.IntentForResult camera = shadowOf(head).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The result intent carries no data, so the screen must read the picture from the
        // EXTRA_OUTPUT file it supplied; writing the file first is what makes the capture visible
        // to it.
        writeFile(fileBehind(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), jpeg(64, 48));
        shadowOf(head).receiveResult(camera.intent, Activity.RESULT_OK, null);
        byte[] square = jpeg(41, 41);
        cropInto(head, square);

        String url = waitForUpload(head);
        // The downloaded bytes must equal the crop output exactly, so the upload sends the cropped
        // file unchanged rather than the camera's picture.
        assertArrayEquals(square, download(url));
        assertEquals(url, post("getUserInfo", "", token()).getAsJsonObject().get("avatar").getAsString());
        waitForPicture(head.findViewById(R.id.photo_view), 41);

        longPress(head.findViewById(R.id.photo_view));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved copy is named after the URL's last path segment: a URL ending in /files/a.jpg
        // is expected at 江西养护/a.jpg on external storage.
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
        writeFile(picked, jpeg(80, 60));
        // Unlike the camera answer, the gallery answer names the picked file through the result's
        // data URI.
        shadowOf(head).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        byte[] square = jpeg(52, 52);
        cropInto(head, square);

        String url = waitForUpload(head);
        assertArrayEquals(square, download(url));
        assertEquals(url, post("getUserInfo", "", token()).getAsJsonObject().get("avatar").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** From the launcher to the Me tab, whose avatar opens the avatar screen. */
    private SetHeadActivity openSetHead(String user) {
        signIn(user);
        HomeActivity home = openHomeFromLauncher();
        click(home.findViewById(R.id.layout_me));
        click(fragment(home, MeFragment.class).getView().findViewById(R.id.iv_head_img));
        return next(home, SetHeadActivity.class);
    }

    /** The crop app writes the square picture into the output it was given. */
    private void cropInto(SetHeadActivity head, byte[] square) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(head).getNextStartedActivityForResult();
        // The crop request follows the capture or pick. It is answered like the camera: bytes are
        // written to its EXTRA_OUTPUT, then RESULT_OK is returned with no data.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        writeFile(fileBehind(crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), square);
        shadowOf(head).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /** The new avatar URL, once the upload's reply has been stored with the user. */
    private String waitForUpload(SetHeadActivity head) {
        // String.valueOf turns a missing avatar into "null", so the comparison still works when
        // the user had none before. The wait ends once a different, non-null avatar has been
        // stored.
        String before = String.valueOf(user().getAvatar());
        waitUntil(() -> user().getAvatar() != null && !user().getAvatar().equals(before));
        assertTrue(user().getAvatar().startsWith(BASE_URL + "files/"));
        return user().getAvatar();
    }

    private UserBean user() {
        // The signed-in user is read back from the shared-preferences store under the login-user
        // key.
        return (UserBean) BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_USER_INFO);
    }
}
