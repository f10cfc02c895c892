/*
 * Walks card activation from the user centre through the on-screen keypad to the server's refusal,
 * and checks that an empty card sends nothing. setUp gives each test a fresh device id and no
 * user, so the device id shown and the VIP level that stays 0 can be checked.
 */
package com.ixtevex.android.tv.ui.activity;

import static com.ixtevex.android.tv.ui.activity.UserActivityTest.toast;
import static testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;

import com.fsttaf.viq.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.preplay.UserSession;
import app.util.UiMessages;
import prefs.AppPreferences;

/** Card activation from the user centre: the backend stand-in always refuses, with its message. */
@RunWith(RobolectricTestRunner.class)
public class CardActivationActivityTest {

    private String device;

    @Before
    public void setUp() throws Exception {
        testing.StandIns.pointApp();
        // Unique per test, so the screen's "设备ID" text can be matched against this exact value.
        device = "tv" + System.nanoTime();
        AppPreferences.put("device_id", device);
        UserSession.setUser(null);
    }

    @Test
    public void cardIsRefusedWithTheServersMessage() throws Exception {
        // Opens the user centre reached from the home for this device; its recharge button starts
        // card activation.
        UserActivity user = UserActivityTest.openFromHome(device);
        user.binding.recharge.performClick();
        Intent started = Shadows.shadowOf(user).getNextStartedActivity();
        assertEquals(CardActivationActivity.class.getName(), started.getComponent().getClassName());
        // The activity is built from the very intent the user centre started, so it receives
        // whatever extras that screen passes.
        CardActivationActivity activity = Robolectric.buildActivity(CardActivationActivity.class, started).setup().get();
        // The device id text fills in asynchronously, so it is awaited rather than asserted at
        // once.
        waitFor(() -> ("设备ID: " + device).equals(activity.deviceIdText.getText().toString()));

        ViewGroup keypad = activity.findViewById(R.id.keypad);
        // Keypad children 0, 10 and 11 type "1", "A" and "B" in that order, as the next assertion
        // checks.
        keypad.getChildAt(0).performClick();
        keypad.getChildAt(10).performClick();
        keypad.getChildAt(11).performClick();
        assertEquals("1AB", activity.input.getText().toString());
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> "卡密无效或已被使用".equals(toast()));
        // Either no loading dialog was ever made or it has been dismissed once the refusal
        // arrived.
        waitFor(() -> UiMessages.Holder.instance.loadingDialog == null || !UiMessages.Holder.instance.loadingDialog.isShowing());
        // A refused card leaves the screen open and the user's VIP level at 0.
        assertFalse(activity.isFinishing());
        assertEquals(0, UserSession.getUserInfo().getVip());

        activity.findViewById(R.id.clear).performClick();
        assertEquals("", activity.input.getText().toString());
    }

    @Test
    public void emptyCardIsNotSent() throws Exception {
        // Built without the user centre's intent, and submitted with nothing typed.
        CardActivationActivity activity = Robolectric.buildActivity(CardActivationActivity.class).setup().get();
        activity.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.card_empty), toast());
        androidx.appcompat.app.AlertDialog loading = UiMessages.Holder.instance.loadingDialog;
        // No loading dialog showing means submit stopped at the empty check without starting a
        // request.
        assertFalse(loading != null && loading.isShowing());
    }
}
