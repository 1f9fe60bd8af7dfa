package com.alvivik.jxyhsystem;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.bean.TokenBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.RepairActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairRowsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the repair-work tests (J31-J33): the task list and its rows, list dialogs, photos
 * from the camera or the gallery handed back through onActivityResult, and the backend's task.
 */
public abstract class RepairJobTest extends JobTest {

    protected String token() {
        return ((TokenBean) BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_TOKEN_INFO)).getToken();
    }

    /** The task as the backend now holds it. */
    protected JsonObject task(int id) {
        return post("maintain/maintain/getMaintainTaskInfo/" + id, "{}", token()).getAsJsonObject();
    }

    /** From the home screen's module grid to the task list, as the signed-in user. */
    protected RepairActivity openFromHome() {
        HomeActivity home = launch(HomeActivity.class);
        // the grid's item: the nearby tab has a page of the same name
        View item = waitForText(home.findViewById(R.id.super_recycler_view), "维修作业");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        return next(home, RepairActivity.class);
    }

    /** Starts a waiting task as the start screen does (J32), so that it can be finished. */
    protected void startTask(int id, int diseaseId) {
        post("maintain/maintain/startMaintainTask", "{\"id\":\"" + id + "\",\"gdx\":\"115.9\",\"gdy\":\"28.7\",\"diseaseId\":\""
                + diseaseId + "\",\"beforePicUrl\":\"" + BASE_URL + "files/repair_before_" + id + ".jpg\",\"safePicUrl\":\""
                + BASE_URL + "files/repair_safe_" + id + ".jpg\"}", token());
    }

    @SuppressWarnings("unchecked")
    protected static List<RepairRowsBean> rows(RepairActivity repair) {
        RecyclerView list = repair.findViewById(R.id.rc_content);
        return ((BaseQuickAdapter<RepairRowsBean, ?>) list.getAdapter()).getData();
    }

    /** Taps the list row of a task (loading further pages while it is not there yet). */
    protected void openRow(RepairActivity repair, int id) {
        int[] at = {-1};
        waitUntil(() -> {
            List<RepairRowsBean> rows = rows(repair);
            for (int i = 0; i < rows.size(); i++) if (rows.get(i).id != null && rows.get(i).id == id) at[0] = i;
            if (at[0] < 0 && rows.size() % 10 == 0 && !rows.isEmpty()) {
                ((SmartRefreshLayout) repair.findViewById(R.id.refreshLayout)).autoLoadMore();
            }
            return at[0] >= 0;
        });
        item(repair.findViewById(R.id.rc_content), at[0]).performClick();
    }

    /** The view of a list position, the list being laid out tall enough to hold every row. */
    protected static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the item with this text in a dialog that is showing (once its list has come). */
    protected void choose(String item) {
        View[] found = new View[1];
        waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing()) found[0] = find(shown.get(i).getWindow().getDecorView(), item);
            }
            return found[0] != null;
        });
        found[0].performClick();
    }

    /** True when a showing dialog holds this text. */
    protected static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** Waits until a shown view with exactly this text exists under the root. */
    protected View waitForText(View root, String text) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Answers the camera the screen asked for: writes a picture where the capture intent's Uri points
     * (content Uris of the file provider name their root first) and hands the result back.
     */
    protected void cameraShot(Activity screen, int color) {
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(out.getPath());
        if ("content".equals(out.getScheme())) {
            String path = out.getPath().substring(1);
            String root = path.substring(0, path.indexOf('/'));
            File dir = root.equals("external") ? Environment.getExternalStorageDirectory()
                    : root.equals("external_cache") ? screen.getExternalCacheDir() : screen.getCacheDir();
            file = new File(dir, path.substring(root.length() + 1));
        }
        picture(file, color);
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** Answers the gallery the screen asked for with pictures of these colours. */
    protected void galleryPick(Activity screen, int... colors) {
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent result = new Intent();
        for (int i = 0; i < colors.length; i++) {
            File file = new File(screen.getCacheDir(), "gallery_" + System.nanoTime() + ".jpg");
            picture(file, colors[i]);
            if (colors.length == 1) {
                result.setData(Uri.fromFile(file));
            } else if (result.getClipData() == null) {
                result.setClipData(ClipData.newRawUri("", Uri.fromFile(file)));
            } else {
                result.getClipData().addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, result);
    }

    private static void picture(File file, int color) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, color);
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
