/*
 * Tests the layout picker from three sides. UserActivity's theme row opens it through a list
 * dialog. A layout button stores its mode through AppUtils and asks for a restart. The button of
 * the layout already in use gives a dialog with a different title and leaves the mode as it was. A
 * real restart would end the process, so the second test reads the dialog title and then builds
 * HomeActivity itself.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppUtils;

/**
 * The layout picker: reached from the user centre, it saves the chosen layout and offers the
 * restart (restartApp itself ends the process, so the test stops at its dialog and starts the home
 * again as the restart would).
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeChangeActivityTest {

    @Before
    public void setUp() throws Exception {
        testing.StandIns.pointApp();
    }

    @Test
    public void opensFromTheUserCentre() {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        user.binding.theme.view.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 5 of the theme list leads to ThemeChangeActivity. getNextStartedActivity returns
        // the recorded intent without running it.
        Shadows.shadowOf(dialog.getListView()).performItemClick(5);
        assertEquals(ThemeChangeActivity.class.getName(), Shadows.shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenLayoutIsSavedAndTheHomeRestartsIntoIt() {
        ThemeChangeActivity activity = Robolectric.buildActivity(ThemeChangeActivity.class).setup().get();
        // Button 6 stores layout mode 5 and marks itself selected, as the assertions below expect.
        activity.binding.buttonFeature6.performClick();
        assertEquals(5, AppUtils.getLayoutMode());
        assertTrue(activity.binding.buttonFeature6.isSelected());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_restart_app),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // A new HomeActivity reads the saved mode when it starts, so building one here plays the
        // part of the restart. Mode 5 is expected to give the comprehensive fragment.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(home.getHomeComprehensiveFragment());
    }

    @Test
    public void theCurrentLayoutNeedsNoRestart() {
        // Setting mode 3 first makes buttonFeature3 the current layout. Choosing it must then
        // leave the mode at 3 and show a title other than the restart one.
        AppUtils.setHomeUi(3);
        ThemeChangeActivity activity = Robolectric.buildActivity(ThemeChangeActivity.class).setup().get();
        activity.binding.buttonFeature3.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
        assertTrue(!title.equals(activity.getString(R.string.dialog_restart_app)));
        assertEquals(3, AppUtils.getLayoutMode());
    }
}
