package com.alvivik.jxyhsystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.jxyhsystem.constants.Constants;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the job tests: the stand-in backend, a seed user's sign-in, screens started the
 * way the app starts them, and waiting for the backend's replies on the main looper.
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
}
