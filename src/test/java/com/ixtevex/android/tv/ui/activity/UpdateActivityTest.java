/*
 * Exercises the update flow against the backend. SettingActivity's version row asks for the newest
 * version, and a newer one opens UpdateActivity with that version as an extra. Confirming
 * downloads update.apk into the cache and starts a package-archive VIEW intent.
 * UpdateManager.updating is a static flag shared across tests, so it is cleared before and after
 * each test. tearDown also puts the backend's update record back to version 1.0.0, not enforced,
 * so the next test sees no newer version.
 */
package com.ixtevex.android.tv.ui.activity;

import static testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import app.update.UpdateManager;
import app.util.AppUtils;
import backend.BackendServer;

/** The update: the backend's newer version opens UpdateActivity; confirm downloads and hands the file to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Before
    public void setUp() throws Exception {
        testing.StandIns.pointApp();
        UpdateManager.updating = false;
    }

    @After
    public void tearDown() {
        BackendServer.putUpdate("newversion", "1.0.0");
        BackendServer.putUpdate("enforce", "0");
        UpdateManager.updating = false;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        BackendServer.putUpdate("newversion", "1.1.0");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.version.performClick();
        AtomicReference<Intent> offer = new AtomicReference<>();
        // The version check finishes off the main thread, so waitFor polls for its result.
        // getNextStartedActivity removes the intent it returns, so updateAndGet keeps the first
        // non-null intent instead of letting a later poll replace it with null.
        waitFor(() -> offer.updateAndGet(i -> i != null ? i : Shadows.shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(UpdateActivity.class.getName(), offer.get().getComponent().getClassName());
        assertEquals("1.1.0", offer.get().getStringExtra("version"));

        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, offer.get()).setup().get();
        activity.binding.confirm.performClick();
        // Waiting until the activity finishes makes sure the download has run before the install
        // intent is checked on the application.
        waitFor(activity::isFinishing);
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = AppUtils.getCacheFile("update.apk");
        assertTrue(apk.length() > 0);
        // After the hand-off the flag is back to false, so another check can start.
        assertFalse(UpdateManager.updating);
    }

    @Test
    public void sameVersionOpensNothing() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.version.performClick();
        // A negative case has no event to wait for. The loop lets about one second pass, 20 rounds
        // of 50 ms, and runs queued main-thread work each round before asserting that no activity
        // was started.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertEquals(null, Shadows.shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("version", "1.1.0").putExtra("enforce", 1);
        UpdateActivity forced = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        // With enforce 1, neither the cancel button nor the back key may close the screen.
        forced.binding.cancel.performClick();
        forced.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(forced.isFinishing());

        // putExtra changes the same intent, so the optional screen gets version 1.1.0 with enforce
        // 0, and then cancel finishes it.
        UpdateActivity optional = Robolectric.buildActivity(UpdateActivity.class, intent.putExtra("enforce", 0)).setup().get();
        optional.binding.cancel.performClick();
        assertTrue(optional.isFinishing());
    }
}
