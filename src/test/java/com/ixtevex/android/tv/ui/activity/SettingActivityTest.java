/*
 * Tests SettingActivity's config entries and its wallpaper. Entries go through a dialog with
 * nameInput and valueInput and are saved with the positive button, which submit presses before
 * draining the main looper. An added vod entry becomes the current config and makes an already
 * running HomeActivity reload. A long press edits the current entry in place, so its ShowItem id
 * stays the same, and an empty value is refused with a toast. The wallpaper test runs with native
 * graphics so that a downloaded image becomes a real bitmap on the window background.
 */
package com.ixtevex.android.tv.ui.activity;

import static testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fsttaf.viq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import config.ConfigRegistry;
import model.ShowItem;

/** The settings screen: reached from the user centre; config entries added, chosen, edited, an empty one refused. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** The text of the latest toast (UiMessages shows its own view). */
    static String toast() {
        // Reads toast_text from the latest toast's own view, not from a plain toast message.
        return ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static void submit(String name, String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nameInput)).setText(name);
        ((EditText) dialog.findViewById(R.id.valueInput)).setText(value);
        dialog.findViewById(R.id.positive).performClick();
        // Saving can post work back to the main thread; idling runs that work before the caller
        // checks the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensFromTheUserCentre() throws Exception {
        // The path from UserActivity runs through SettingNavActivity, and each step is replayed
        // from the recorded intent.
        testing.StandIns.pointApp();
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        user.binding.setting.performClick();
        Intent nav = Shadows.shadowOf(user).getNextStartedActivity();
        SettingNavActivity navActivity = Robolectric.buildActivity(SettingNavActivity.class, nav).setup().get();
        navActivity.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), Shadows.shadowOf(navActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addedEntryIsLoadedAndReloadsTheHome() throws Exception {
        HomeActivity home = HistoryActivityTest.startHome();
        // Holds the home's current result so the wait below can tell when a new one has replaced
        // it.
        Object before = home.result;
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.binding.vod.performClick();
        String url = testing.StandIns.siteUrl + "/config.json?copy=1";
        submit("Copy", url);
        // All three conditions must hold together: settings is ready, the home has finished
        // loading, and its result object has changed.
        waitFor(() -> activity.ready && !home.loading && home.result != before);
        ShowItem added = ShowItem.find(url, 0);
        // The entry stored for the added URL must now be the current config.
        assertEquals(added.getId(), ConfigRegistry.getCurrentId());
        assertEquals("Copy", activity.binding.vodText.getText().toString());
        assertNotSame(before, home.result);
        assertTrue(home.result.getList().size() > 0);
    }

    @Test
    public void editedEntryKeepsItsIdAndAnEmptyValueIsRefused() throws Exception {
        HistoryActivityTest.startHome();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The current entry is captured before editing, because a long press on vod edits it
        // instead of adding a new one.
        ShowItem current = activity.getCurrent(0);
        activity.binding.vod.performLongClick();
        String url = testing.StandIns.siteUrl + "/config.json?edited=1";
        submit("Edited", url);
        waitFor(() -> activity.ready);
        // The same id under the new URL shows that the entry was updated in place.
        assertEquals(current.getId(), ShowItem.find(url, 0).getId());

        activity.binding.vod.performLongClick();
        // An empty name and value are refused with setting_config_empty.
        submit("", "");
        assertEquals(activity.getString(R.string.setting_config_empty), toast());
        for (ShowItem item : ShowItem.getAll(0)) assertTrue(!item.getValue().isEmpty() && !item.getValue().equals(url));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenWallpaperShowsBehindSettingsAndTheHome() throws Exception {
        testing.StandIns.pointApp();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first child of the content frame is the layout's root, whose own background is
        // checked below.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // An address that gives no picture leaves the screen's own background.
        activity.binding.wall.performClick();
        // none.png yields no picture, yet the wallpaper preference is still written, which is what
        // the wait checks.
        submit("None", testing.StandIns.siteUrl + "/none.png");
        waitFor(() -> !prefs.AppPreferences.getString("wallpaper", "").isEmpty());
        // A fixed 200 ms pause followed by a looper drain lets the failed load finish before the
        // background is checked.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertTrue(root.getBackground() instanceof ColorDrawable);

        activity.binding.wall.performClick();
        submit("Wall", testing.StandIns.siteUrl + "/img/wallpaper.png");
        // Once the wallpaper is applied, the window decor holds the bitmap and the root's own
        // background is removed so the wallpaper shows through.
        waitFor(() -> activity.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
        assertNull(root.getBackground());
        // Pausing and resuming the running home applies the wallpaper there as well, without
        // rebuilding the activity.
        home.pause().resume();
        assertTrue(home.get().getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
    }
}
