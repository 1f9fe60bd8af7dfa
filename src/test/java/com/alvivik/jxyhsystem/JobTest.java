package com.alvivik.jxyhsystem;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.ui.loading.CustomLoadingDialog;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.SplashActivity;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.bean.TokenBean;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the job tests: the stand-in backend, a seed user's sign-in, screens started the
 * way the app starts them, and waiting for the backend's replies on the main looper; taps on texts,
 * list rows, home's module grid and list dialogs; the GPS, camera, gallery and microphone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final String BASE_URL = "http://localhost:18080/";
    protected Context app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() {
        StubServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        freshEventBus();
    }

    /**
     * Robolectric empties the main looper between tests; a reply still queued there by the old
     * default EventBus would leave its main-thread poster waiting for it, so no later reply reached
     * a screen. Each test gets a new default bus.
     */
    private static void freshEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void closeScreens() {
        // Replies still on their way are delivered now, and ButterKnife's posted re-enabling of
        // clicks (a static flag) runs before the next test's looper reset drops it.
        long settled = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < settled) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the screen itself
            }
        }
        controllers.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a screen with the given intent, as the system would. */
    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app, screen));
    }

    /** Takes the screen that {@code from} started, checks its class and starts it. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    /** Runs the main looper until the condition holds: replies arrive from RxJava's threads. */
    protected void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 30 s");
    }

    /** Signs in as a seed user the way LoginActivity does: token and user kept in BaseInfoSP. */
    protected UserBean signIn(String name) {
        Gson gson = new Gson();
        JsonObject body = new JsonObject();
        body.addProperty("mobileOrUsername", name);
        body.addProperty("password", "123456");
        TokenBean token = gson.fromJson(post("appMobileOrUsernameLogin", body.toString(), null), TokenBean.class);
        UserBean user = gson.fromJson(post("getUserInfo", "", token.getToken()), UserBean.class);
        BaseInfoSP.getInstance().saveInfo(app, Constants.SP_KEY_LOGIN_TOKEN_INFO, token);
        BaseInfoSP.getInstance().saveInfo(app, Constants.SP_KEY_LOGIN_USER_INFO, user);
        return user;
    }

    /** The session token of the signed-in user. */
    protected String token() {
        return ((TokenBean) BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_LOGIN_TOKEN_INFO)).getToken();
    }

    /** Calls the backend directly and returns the reply's data (for checking what it now holds). */
    protected com.google.gson.JsonElement post(String path, String json, String token) {
        Request.Builder request = new Request.Builder().url(BASE_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            request.header("token", token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The body of a file or page the backend serves. */
    protected static byte[] download(String url) {
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------------ screens

    /** Home as the launcher opens it for a signed-in user (the splash screen's skip), once its grid's menu has come. */
    protected HomeActivity openHomeFromLauncher() {
        SplashActivity splash = launch(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        splash.findViewById(R.id.splash_timer_layout).performClick();
        HomeActivity home = next(splash, HomeActivity.class);
        RecyclerView grid = home.findViewById(R.id.super_recycler_view);
        waitUntil(() -> grid.getAdapter().getItemCount() > 1);
        return home;
    }

    /** Starts home and taps its module grid's item with this name; returns the screen it started. */
    protected <T extends Activity> T openFromHome(String item, Class<T> module) {
        HomeActivity home = launch(HomeActivity.class);
        tapGridItem(home, item);
        return next(home, module);
    }

    /** Taps the item of home's module grid (not any view with that text), once the menu has come. */
    protected void tapGridItem(HomeActivity home, String item) {
        tapRow(home.findViewById(R.id.super_recycler_view), item);
    }

    /**
     * Taps the row of the list that shows the text, once it is there. The row is found and tapped
     * in one turn of the main looper: a layout pass in between may give its view to another row.
     */
    protected void tapRow(RecyclerView list, String text) {
        waitUntil(() -> rowWithText(list, text) != null);
        rowWithText(list, text).performClick();
        idleMainLooper();
    }

    /** Taps the view with this id in the row of the list that shows the text, as tapRow does. */
    protected static void tapInRow(RecyclerView list, String text, int id) {
        idleMainLooper();
        rowWithText(list, text).findViewById(id).performClick();
        idleMainLooper();
    }

    /** Taps the row of a list position, as tapRow does. */
    protected static void tapRowAt(RecyclerView list, int position) {
        idleMainLooper();
        rowAt(list, position).performClick();
        idleMainLooper();
    }

    protected static <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    // ------------------------------------------------------------------ views

    protected static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap. The main looper runs before and after it: ButterKnife takes one tap a frame and takes
     * taps again by a runnable it posts.
     */
    protected static void click(View view) {
        idleMainLooper();
        view.performClick();
        idleMainLooper();
    }

    protected static View decorView(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** The first shown TextView under root with exactly this text; null if none. */
    protected static View viewWithText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first TextView under root whose text contains this text; null if none. */
    protected static TextView viewContainingText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = viewContainingText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text, or the nearest view around it that takes taps, found once the main looper has run. */
    protected static void tapText(View root, String text) {
        idleMainLooper();
        View v = viewWithText(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        tapAround(v);
    }

    /** Taps the view or the nearest view around it that takes taps, at once (a row's view stays its row's). */
    private static void tapAround(View view) {
        View v = view;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idleMainLooper();
    }

    /**
     * The list row (a child of a RecyclerView) under root that shows the text; null if none. A list
     * given as root has every row laid out first.
     */
    protected static View rowWithText(View root, String text) {
        if (root instanceof RecyclerView) {
            // a list is laid out only while it shows: hidden, its data may be half updated
            if (!root.isShown()) return null;
            layOutEveryRow((RecyclerView) root);
        }
        View v = viewWithText(root, text);
        return v == null ? null : rowHolding(v);
    }

    /** The list row (a child of a RecyclerView) that holds the view. */
    protected static View rowHolding(View inRow) {
        View v = inRow;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Lays out every row of a list, as scrolling through it would. */
    protected static void layOutEveryRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
    }

    /** The row view of a list position, every row laid out. */
    protected static View rowAt(RecyclerView list, int position) {
        layOutEveryRow(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static WebView webViewIn(View root) {
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ dialogs

    /**
     * The dialog shown last that still shows, passing over loading dialogs (a request may have
     * started after it); null if none.
     */
    protected static Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && !(d instanceof CustomLoadingDialog)) return d;
        }
        return null;
    }

    /** The view with exactly this text in the top dialog; null if none. */
    protected static View textInTopDialog(String text) {
        Dialog top = topDialog();
        return top == null ? null : viewWithText(top.getWindow().getDecorView(), text);
    }

    protected static boolean dialogShows(String text) {
        return textInTopDialog(text) != null;
    }

    /** The view with exactly this text in any dialog still showing, the latest first; null if none. */
    protected static View textInDialogs(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            View found = d.isShowing() ? viewWithText(d.getWindow().getDecorView(), text) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Types into the field of an option row (OptionLayout). */
    protected static void typeIntoOption(View option, String text) {
        ((EditText) option.findViewById(R.id.edit_content)).setText(text);
    }

    /** The text in the field of an option row (OptionLayout). */
    protected static String optionText(View option) {
        return ((TextView) option.findViewById(R.id.edit_content)).getText().toString();
    }

    /** Taps an option row (OptionLayout) and picks the entry from the list dialog it opens. */
    protected void pickOption(View option, String entry) {
        click(option.findViewById(R.id.lin_content_layout));
        pickFromDialog(entry);
    }

    /** Sets the year, month and day wheels of an option row's date dialog and taps 完成. */
    protected void pickDate(View option, int year, int month, int day) {
        click(option.findViewById(R.id.lin_content_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        click(dialog.findViewById(R.id.tv_finish));
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    /** Taps the entry of the list dialog on top, once its list has come. */
    protected void pickFromDialog(String entry) {
        waitUntil(() -> dialogShows(entry));
        tapAround(textInTopDialog(entry));
    }

    /**
     * Opens a list dialog until it shows the entry (its list may still be on its way from the
     * backend; a dialog opened before then is closed again), then picks the entry.
     */
    protected void reopenUntilPicked(Runnable open, String entry) {
        waitUntil(() -> {
            open.run();
            idleMainLooper();
            if (dialogShows(entry)) return true;
            if (topDialog() != null) topDialog().dismiss();
            return false;
        });
        pickFromDialog(entry);
    }

    /** Types the text into the search field of the list dialog showing and picks its first row. */
    protected void searchAndPick(String text) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rc_select) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_search)).setText(text);
        idleMainLooper();
        tapAround(rowAt(dialog.findViewById(R.id.rc_select), 0).findViewById(R.id.tv));
    }

    /** True while a loading dialog shows, that is while a request of a screen is under way. */
    protected static boolean loadingDialogShows() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomLoadingDialog && d.isShowing()) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ the device

    /** Allows location and storage, which most screens ask for, and the other permissions given. */
    protected void allowLocationAndStorage(String... others) {
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((Application) app).grantPermissions(others);
    }

    /** A fix of the Robolectric GPS at the place, taken now (its time and elapsed realtime). */
    protected void gpsFix(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
    }

    /** Holds the talk button for two seconds, as a voice note is recorded, and lets go. */
    protected static void holdToTalk(View button) {
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idleMainLooper();
    }

    /** A finger held on the view for a second. */
    protected static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 20, 20, 0));
    }

    /**
     * Plays the camera the screen started: a JPEG is written where the capture intent points and
     * the screen gets the camera's result.
     */
    protected void answerCamera(Activity screen) {
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        writeFile(fileBehind(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), jpeg(64, 48));
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    /** Plays the gallery the screen started: it returns the given number of JPEG files. */
    protected void answerGallery(Activity screen, int pictures) {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Intent result = new Intent();
        for (int i = 0; i < pictures; i++) {
            File file = new File(app.getCacheDir(), "gallery_" + System.nanoTime() + ".jpg");
            writeFile(file, jpeg(64 + i, 48));
            if (pictures == 1) {
                result.setData(Uri.fromFile(file));
            } else if (result.getClipData() == null) {
                result.setClipData(ClipData.newRawUri("", Uri.fromFile(file)));
            } else {
                result.getClipData().addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, result);
    }

    /** The file behind a Uri the app hands out: a file Uri, or a content Uri of its FileProvider. */
    protected File fileBehind(Uri uri) {
        if (!"content".equals(uri.getScheme())) return new File(uri.getPath());
        // the roots of takephoto_file_paths.xml
        String root = uri.getPathSegments().get(0);
        String rest = String.join("/", uri.getPathSegments().subList(1, uri.getPathSegments().size()));
        File dir = root.equals("external_cache") ? app.getExternalCacheDir()
                : root.equals("cache") ? app.getCacheDir() : Environment.getExternalStorageDirectory();
        return new File(dir, rest);
    }

    /** A made-up JPEG picture of the given size. */
    protected static byte[] jpeg(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) image.setRGB(x, y, 0x4CAF50 + 31 * x + y);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    protected static void writeFile(File file, byte[] bytes) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the picture of the given width: Picasso hands pictures over in batches after a delay. */
    protected static void waitForPicture(ImageView view, int width) throws InterruptedException {
        for (int i = 0; i < 100 && width(view.getDrawable()) != width; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(width, width(view.getDrawable()));
    }

    protected static int width(Drawable d) {
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }
}
