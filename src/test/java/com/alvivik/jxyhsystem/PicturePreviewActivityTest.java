/*
 * Checks the disease detail screen's full-screen photo preview end to end. Two JPEGs of different
 * widths are uploaded as a multipart request, and a disease is created that lists both URLs. Its
 * detail screen is opened and the second thumbnail is tapped. The preview must open on page 1 of
 * 2. It is then paged to the first picture, which is saved by a long press and compared byte for
 * byte with the upload, and a single tap must close it. waitForPage polls the looper and real time
 * until the image loader has set the picture, and tap fakes a touch on the page.
 */
package com.alvivik.jxyhsystem;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.jxyhsystem.ui.home.fragment.mine.HomeDiseaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A detail screen's photo opens full screen, pages, is saved on a long press and closes on a tap. */
public class PicturePreviewActivityTest extends JobTest {

    @Before
    public void setUp() {
        // Storage access is needed because the long press writes the picture to external storage.
        allowLocationAndStorage();
    }

    @Test
    public void diseasePhotoOpensFullScreenPagesSavesAndCloses() throws Exception {
        signIn("xuncha");
        byte[] narrow = jpeg(30, 40);
        // The reply's data holds one object with a url per uploaded part, in the order the parts
        // were added.
        JsonElement photos = upload(narrow, jpeg(50, 40));
        String first = photos.getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();
        String second = photos.getAsJsonArray().get(1).getAsJsonObject().get("url").getAsString();
        // The disease takes its pictures as one comma-joined string of URLs.
        String id = disease(first + "," + second);

        // The home map's disease marker opens this detail screen with the disease's id.
        HomeDiseaseActivity detail = launch(HomeDiseaseActivity.class,
                new Intent(app, HomeDiseaseActivity.class).putExtra("id", id));
        RecyclerView thumbs = detail.findViewById(R.id.form_add_img).findViewById(R.id.recyclerview);
        // Thumbnails arrive after the disease is fetched, so the test waits for both before
        // tapping.
        waitUntil(() -> thumbs.getAdapter().getItemCount() >= 2);
        // Tapping the second thumbnail (index 1) is why the preview must start on page 1.
        rowAt(thumbs, 1).findViewById(R.id.layout_show_pic).performClick();

        PicturePreviewActivity preview = next(detail, PicturePreviewActivity.class);
        ViewPager pager = preview.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // 30 is the width of the narrow first picture, so the page found is the one now showing
        // it, with its bitmap loaded.
        PhotoView page = waitForPage(pager, 30);

        // The long press opens a confirm dialog, and its positive button starts the save.
        longPress(page);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The file is named after the URL's last path segment and placed in 江西养护 under external
        // storage: a URL ending in /bh_a.jpg gives 江西养护/bh_a.jpg.
        File saved = new File(Environment.getExternalStorageDirectory(), "江西养护/" + first.substring(first.lastIndexOf('/') + 1));
        // Equal bytes show the uploaded file was stored as it was, not a re-encoded bitmap.
        assertArrayEquals(narrow, Files.readAllBytes(saved.toPath()));

        tap(page);
        // Checked at once because tap() has already idled past the double-tap timeout.
        assertTrue(preview.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** The page showing the picture of the given width, once Picasso has handed it over. */
    private PhotoView waitForPage(ViewPager pager, int width) throws InterruptedException {
        // Up to 100 rounds, each giving the main looper 100 ms of simulated time and the loader's
        // own threads 50 ms of real time, about 5 s of real waiting in all.
        for (int i = 0; i < 100; i++) {
            for (int c = 0; c < pager.getChildCount(); c++) {
                PhotoView page = (PhotoView) pager.getChildAt(c);
                Drawable d = page.getDrawable();
                // Only a BitmapDrawable of the expected width counts, so an empty page or one
                // showing the other picture is passed over.
                if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width) return page;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        throw new AssertionError("no page of width " + width);
    }

    /** One short tap on the middle of the picture, confirmed once the double-tap time has passed. */
    private void tap(View view) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // A DOWN and an UP at the view's centre, 50 ms apart, read as a short tap and not a press.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A second of looper time lets the double-tap wait expire, so the view confirms a single
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Two pictures uploaded the way the disease forms do (prefix bh_). */
    private JsonElement upload(byte[] one, byte[] two) throws Exception {
        // Both parts share the field name "files", so the server receives them as one list.
        RequestBody parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", "crack_1.jpg", RequestBody.create(MediaType.parse("image/jpeg"), one))
                .addFormDataPart("files", "crack_2.jpg", RequestBody.create(MediaType.parse("image/jpeg"), two))
                .build();
        // pre=bh_ names the uploads with the bh_ prefix, as the disease forms do.
        Request request = new Request.Builder().url(BASE_URL + "file/upload/uploadTypeFiles?pre=bh_")
                .header("token", token()).post(parts).build();
        // try-with-resources closes the response once its body has been read and parsed.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new com.google.gson.Gson().fromJson(response.body().string(), JsonObject.class).get("data");
        }
    }

    /** A disease with those pictures on road 11; returns its id. */
    private String disease(String pictures) {
        // A disease on road 11 at a fixed point and stake K607+440, with status "0".
        JsonObject body = new JsonObject();
        body.addProperty("roadId", "11");
        body.addProperty("gdx", 115.9021);
        body.addProperty("gdy", 28.6733);
        body.addProperty("startPileNo", "K607+440");
        body.addProperty("bhBasePicUrl", pictures);
        body.addProperty("status", "0");
        return post("disease/disease/findDisease", body.toString(), token()).getAsJsonObject().get("id").getAsString();
    }
}
