/*
 * Covers two push screens, each launched with the same notification intent: with a signed-in user
 * the screen finishes and starts home, which in turn starts the messages screen; without one it
 * finishes and starts login. Setup resets the shared static Constants.UMENG_HUAWEI_SUCCESS so each
 * test can check the push path left it empty.
 */
package com.alvivik.jxyhsystem;

import android.content.Intent;
import android.os.Looper;

import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.push.HuaWeiPushActivity;
import com.alvivik.jxyhsystem.push.MiPushTestActivity;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.login.LoginActivity;
import com.alvivik.jxyhsystem.ui.home.message.MessageActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push notification opens home, which then shows the messages, or login without a session. */
public class HuaWeiPushActivityTest extends JobTest {

    @Before
    public void setUp() {
        allowLocationAndStorage();
        Constants.UMENG_HUAWEI_SUCCESS = "";
    }

    @Test
    public void withASessionThePushOpensHomeAndHomeOpensTheMessages() {
        signIn("zhanzhang");
        HuaWeiPushActivity push = launch(HuaWeiPushActivity.class, notificationTap(HuaWeiPushActivity.class));
        // Runs the posted work so the push screen has already started its next screen and finished
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(push.isFinishing());
        Intent intent = shadowOf(push).peekNextStartedActivity();
        // Exact equality: the new task must replace the back stack, with no other flags set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        HomeActivity home = next(push, HomeActivity.class);
        // Home starts the messages screen later, not during launch, so the test waits for it.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        next(home, MessageActivity.class);
        assertEquals("", Constants.UMENG_HUAWEI_SUCCESS);
    }

    @Test
    public void withoutASessionThePushOpensLogin() {
        // No signIn here, so there is no session.
        MiPushTestActivity push = launch(MiPushTestActivity.class, notificationTap(MiPushTestActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(push.isFinishing());
        next(push, LoginActivity.class);
        assertEquals("", Constants.UMENG_HUAWEI_SUCCESS);
    }

    /** What the vendor channel starts when the notification is tapped: the screen with the message body. */
    private Intent notificationTap(Class<?> screen) {
        // The message travels as a JSON string in the "body" extra.
        return new Intent(app, screen).putExtra("body", "{\"display_type\":\"notification\",\"body\":{\"title\":\"日报\","
                + "\"text\":\"南昌东养护站巡查日报已生成，请查看。\"}}");
    }
}
