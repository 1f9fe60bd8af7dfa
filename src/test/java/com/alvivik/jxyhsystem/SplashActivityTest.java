/*
 * Starts the manifest's launcher activity and checks where it leads. With no token, idling three
 * seconds finishes it into login. After a sign-in, a tap on the timer layout goes straight to
 * home.
 */
package com.alvivik.jxyhsystem;

import android.content.Intent;

import com.alvivik.jxyhsystem.ui.SplashActivity;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher routes to login without a stored token and to home with one. */
public class SplashActivityTest extends JobTest {

    private SplashActivity launchFromLauncher() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Asserting the launcher component keeps both tests on the same entry path the device uses
        // to start the app.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return launch(SplashActivity.class, intent);
    }

    @Test
    public void countdownOpensLoginWithoutToken() {
        SplashActivity splash = launchFromLauncher();
        // Idling the main looper for three seconds lets the countdown run out without waiting in
        // real time.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        next(splash, LoginActivity.class);
    }

    @Test
    public void skipOpensHomeWithToken() {
        signIn("xuncha");
        SplashActivity splash = launchFromLauncher();
        // The tap skips the countdown, and the token stored by signIn routes it to home instead of
        // login.
        splash.findViewById(R.id.splash_timer_layout).performClick();
        next(splash, HomeActivity.class);
    }
}
