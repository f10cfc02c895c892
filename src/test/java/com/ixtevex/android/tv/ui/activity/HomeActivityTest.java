/*
 * Drives HomeActivity under Robolectric through three launch behaviours: starting
 * NoticeCardActivity once the home has loaded, downloading a splash on one start and showing then
 * hiding it on the next, and offering a restore dialog when a backup file exists but no config
 * address is set. Each test begins with StandIns.pointApp. Every wait follows one pattern: sleep
 * 50 ms, then drain the main looper, so results posted back from background work get to run
 * between checks.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import prefs.AppPreferences;
import testing.StandIns;

/** The launch: the notice after the config loads, the splash and the restore offer. The layouts: ui.home.HomeLayoutsTest. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Lets the home load for up to seconds; true once it has started NoticeCardActivity. */
    private static boolean noticeStarted(HomeActivity activity, double seconds) throws InterruptedException {
        // Each pass sleeps 50 ms, so seconds * 20 passes come to roughly the requested time: 10
        // seconds gives 200 passes and 1 second gives 20.
        for (int i = 0; i < seconds * 20; i++) {
            Thread.sleep(50);
            // Loading results arrive as posts to the main thread; without idling the main looper
            // here, those posts would not run between sleeps and no start would be recorded.
            ShadowLooper.idleMainLooper();
            // Drains every queued started intent, not just the first, because the home may start
            // other screens before the notice; intents read here are consumed and are gone for
            // later checks.
            for (Intent next; (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (NoticeCardActivity.class.getName().equals(next.getComponent().getClassName())) return true;
            }
        }
        return false;
    }

    @Test
    public void noticeShownUnlessSwitchedOffToday() throws Exception {
        StandIns.pointApp();
        // With no disable date stored, the first launch must start the notice within about 10
        // seconds.
        assertTrue(noticeStarted(Robolectric.buildActivity(HomeActivity.class).setup().get(), 10));

        // Today's date in yyyy-MM-dd form, default locale, is stored under notice_disable_date;
        // the second launch is expected to skip the notice because this value matches today.
        AppPreferences.putString("notice_disable_date", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits up to 200 × 50 ms, about 10 seconds, for the home fragment's adapter to fill, so
        // the check below runs only after loading has had its chance to start the notice.
        for (int i = 0; i < 200 && again.getHomeFragment().adapter.size() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // One more second of polling that finds no notice intent is the pass condition.
        assertFalse(noticeStarted(again, 1));
    }

    @Test
    public void splashFetchedForTheNextStart() throws Exception {
        StandIns.pointApp();
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        File splash = new File(first.getFilesDir(), "splash");
        // The first start is expected to save the splash as files/splash; polling ends once the
        // file is non-empty or after about 10 seconds.
        for (int i = 0; i < 200 && splash.length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(splash.length() > 0);
        // A second start, made visible, must show the saved splash in binding.image.
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        for (int i = 0; i < 100 && next.binding.image.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, next.binding.image.getVisibility());
        // Advancing the main looper's clock by 3 seconds runs the delayed hide, after which the
        // splash view must be GONE.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, next.binding.image.getVisibility());
    }

    @Test
    public void backupOffersRestoreWhenNoConfigIsSet() throws Exception {
        StandIns.pointApp();
        // An empty app_urls together with an existing backup file is the condition under which
        // this test expects the restore offer.
        AppPreferences.put("app_urls", "");
        File backup = AppDatabase.getBackup();
        backup.getParentFile().mkdirs();
        // createNewFile returns false when the file is already there, so the exists check keeps a
        // leftover file from failing the test.
        assertTrue(backup.createNewFile() || backup.exists());
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            // Clicking the negative button declines the restore and must dismiss the dialog.
            dialog.findViewById(R.id.negative).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            // Removed even when an assertion fails, so the file cannot bring up the restore offer
            // in other tests.
            backup.delete();
        }
    }
}
