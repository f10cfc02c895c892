/*
 * Drives SettingCustomActivity by clicking its option rows and reading back both the shown text
 * and AppPreferences. A second start() call stands for the next visit, so it shows that the new
 * screen displays the stored value. setUp calls StandIns.pointApp before every test so that each
 * activity starts from the same app setup.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.AppPreferences;

/** The custom options: each click cycles a value, which is stored and shown again on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class SettingCustomActivityTest {

    @Before
    public void setUp() throws Exception {
        testing.StandIns.pointApp();
    }

    /**
     * Builds a new activity through its whole start-up lifecycle. Each call gives a separate
     * instance, so any value it shows must come from the stored preference.
     */
    private static SettingCustomActivity start() {
        return Robolectric.buildActivity(SettingCustomActivity.class).setup().get();
    }

    @Test
    public void sizeCyclesAndWrapsAndPersists() {
        SettingCustomActivity activity = start();
        String[] sizes = activity.sizeOptions;
        // The loop assumes the stored size starts at index 0. With four options, three clicks
        // reach sizes[3], and the next click wraps to sizes[0].
        for (int i = 1; i < sizes.length; i++) activity.binding.size.performClick();
        assertEquals(sizes[sizes.length - 1], activity.binding.sizeText.getText().toString());
        activity.binding.size.performClick();
        assertEquals(sizes[0], activity.binding.sizeText.getText().toString());
        activity.binding.size.performClick();
        // After the wrap, one more click selects index 1, and that index is the integer stored
        // under "size".
        assertEquals(1, (int) AppPreferences.get("size", 0));
        assertEquals(sizes[1], start().binding.sizeText.getText().toString());
    }

    @Test
    public void switchFlipsAndPersists() {
        SettingCustomActivity activity = start();
        activity.binding.aggregatedSearch.performClick();
        assertEquals(activity.getString(com.fsttaf.viq.R.string.setting_on), start().binding.aggregatedSearchText.getText().toString());
        activity.binding.aggregatedSearch.performClick();
        assertEquals(activity.getString(com.fsttaf.viq.R.string.setting_off), start().binding.aggregatedSearchText.getText().toString());
    }

    @Test
    public void speedStepsByATenthThenByOneAndWrapsAtFive() {
        SettingCustomActivity activity = start();
        activity.binding.speed.performClick();
        assertEquals("1.1", activity.binding.speedText.getText().toString());
        // The preference is written outside the activity, so this shows that each click reads the
        // stored speed. From 2.0 the step is one, giving 3.0, while from the default the step is a
        // tenth, giving 1.1.
        AppPreferences.put("play_speed", 2.0f);
        activity.binding.speed.performClick();
        assertEquals("3.0", activity.binding.speedText.getText().toString());
        // At 5.0 the next step wraps to 0.2. A newly started screen shows 0.2, so the wrapped
        // value was stored.
        AppPreferences.put("play_speed", 5.0f);
        activity.binding.speed.performClick();
        assertEquals("0.2", start().binding.speedText.getText().toString());
    }
}
