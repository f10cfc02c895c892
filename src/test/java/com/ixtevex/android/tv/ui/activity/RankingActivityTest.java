/*
 * Checks one way into RankingActivity. With home_ui set to 3 the home shows SimpleHomeFragment,
 * whose btnRanking starts RankingActivity. Once built from that intent and after the main looper
 * drains, the screen must stay open with firstList and firstAdapter still null.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import prefs.AppPreferences;
import testing.StandIns;
import ui.home.SimpleHomeFragment;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    /** The simple home's ranking button opens the screen; its list ids are hidden, so it opens without lists. */
    @Test
    public void opensFromTheHomeWithoutLists() throws Exception {
        StandIns.pointApp();
        AppPreferences.put("home_ui", 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SimpleHomeFragment fragment = home.getSimpleHomeFragment();
        fragment.binding.btnRanking.performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), intent.getComponent().getClassName());

        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
        // Idling runs work posted during setup, so a finish() caused by that work would show up in
        // isFinishing.
        ShadowLooper.idleMainLooper();
        assertFalse(ranking.isFinishing());
        assertNull(ranking.firstList);
        assertNull(ranking.firstAdapter);
    }
}
