/*
 * Runs the app under Robolectric with the system properties stubserver.versionCode and
 * stubserver.versionForce set before the first activity starts, then checks the update dialog that
 * follows. With force 0, the offer at login has a cancel button. Accepting it shows a progress
 * dialog and then an install intent, and the saved package must match the bytes of the update
 * file. With force 1, the offer on home has only the update button. setUp runs before each test
 * and the properties are cleared after each one, so every test sets its own.
 */
package com.alvivik.jxyhsystem;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.SplashActivity;
import com.alvivik.jxyhsystem.ui.home.login.LoginActivity;
import com.alvivik.jxyhsystem.util.common.SharedPrefsUtil;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomVersionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer version on the server is offered at login and on home, and its package is downloaded. */
public class VersionUpdateTest extends JobTest {

    @Before
    public void setUp() {
        allowLocationAndStorage();
        // Put into the preferences before any activity is launched, so the value is already there
        // when the app starts.
        SharedPrefsUtil.putValue(app, Constants.IS_READ_USRE_PRIVATE, true);
    }

    @After
    public void sameVersionAgain() {
        // System properties are JVM-wide, so without clearing them a later test in the same JVM
        // would still see the version set here.
        System.clearProperty("stubserver.versionCode");
        System.clearProperty("stubserver.versionForce");
    }

    @Test
    public void loginOffersAnOptionalUpdateAndInstallsTheDownloadedPackage() throws Exception {
        System.setProperty("stubserver.versionCode", "2");
        // With force "0" the offer below is a CustomDialog that has a negative button; the home
        // test sets "1" and gets a CustomVersionDialog without one.
        System.setProperty("stubserver.versionForce", "0");
        SplashActivity splash = launch(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Advances the main looper's clock by three seconds, running tasks posted with delays up
        // to then, before the test asks for the next activity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LoginActivity login = next(splash, LoginActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("新版本", ((TextView) offer.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) offer.findViewById(R.id.message)).getText().toString().contains("优化巡查体验"));
        assertEquals("取消", ((TextView) offer.findViewById(R.id.negative)).getText().toString());

        // The progress dialog is checked straight after the click, with no waiting, so it must be
        // shown during the click itself.
        offer.findViewById(R.id.positive).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent that peekNextStartedActivity only looked at,
        // so it can be read just once here.
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Shared through the app's FileProvider: its external-cache root holds the package.
        assertEquals("content://com.alvivik.jxyhsystem.fileprovider/external_cache/jxyhsystem.apk",
                install.getData().toString());
        byte[] apk = Files.readAllBytes(new File(app.getExternalCacheDir(), "jxyhsystem.apk").toPath());
        // The saved package must equal, byte for byte, what download returns for the same file
        // under BASE_URL.
        assertArrayEquals(download(BASE_URL + "files/jxyh-update.apk"), apk);
    }

    @Test
    public void homeForcesTheUpdateWithTheUpdateButtonOnly() {
        System.setProperty("stubserver.versionCode", "2");
        System.setProperty("stubserver.versionForce", "1");
        signIn("xuncha");
        openHomeFromLauncher();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomVersionDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("立即更新", ((TextView) offer.findViewById(R.id.positive)).getText().toString());
        // findViewById gives null when the dialog holds no view with that id, so the forced offer
        // has no cancel button to dismiss it.
        assertNull(offer.findViewById(R.id.negative));
    }
}
