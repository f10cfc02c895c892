/*
 * Sends an uncaught exception through the crash handler installed by CustomActivityOnCrash and
 * checks the crash screen it opens. A SecurityManager whose checkExit throws turns the handler's
 * System.exit into a caught SecurityException. The previous manager is always restored afterwards.
 * The started intent is then replayed into CrashActivity to check the details dialog and the
 * action that finishes it.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import crash.CrashReportUtil;

/**
 * The crash screen: the handler that App installs opens CrashActivity for an uncaught exception.
 * The handler ends the process afterwards (System.exit), which the test turns into an exception.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashActivityTest {

    @SuppressWarnings("removal")
    @Test
    public void uncaughtExceptionShowsTheCrashScreen() {
        // The handler of an earlier test's application stays installed in this JVM: install it
        // again, as App.onCreate does, on this test's application.
        Thread.setDefaultUncaughtExceptionHandler(null);
        cat.ereza.customactivityoncrash.CustomActivityOnCrash.install(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(SettingCustomActivity.class).setup();
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so only exit is blocked. Without the checkExit
        // override, the handler's exit would end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Calls the handler directly on the current thread, with a known message to find in
            // the details.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, so later tests run with the earlier manager even if the handler
            // threw something else.
            System.setSecurityManager(previous);
        }
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), intent.getComponent().getClassName());
        // The crash intent carries the library's config, which CrashActivity reads.
        assertNotNull(CrashReportUtil.getConfig(intent));

        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        activity.binding.details.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The details dialog's message contains the exception's message.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("boom"));
        // Action 1 finishes the crash screen.
        activity.performAction(1);
        assertTrue(activity.isFinishing());
    }
}
