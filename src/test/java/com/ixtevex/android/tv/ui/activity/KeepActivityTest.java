/*
 * Tests the favourites screen, KeepActivity, through three paths: a title kept with
 * VideoActivity's keep button shows up in the list and reopens the player; an entry whose cid
 * matches no loaded config sends a click to CollectActivity instead; and a long press switches to
 * delete mode, where a click removes an entry and the back key leaves that mode before it closes
 * the screen. Before every test, setUp calls HistoryActivityTest's freshDatabase and then
 * startHome. The card helper lays the list out by hand so a row's view exists before it is
 * clicked.
 */
package com.ixtevex.android.tv.ui.activity;

import static testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import config.ConfigRegistry;
import model.KeepEntry;

/** Favourites: the player's keep button saves one, the screen lists it, opens it, deletes in delete mode. */
@RunWith(RobolectricTestRunner.class)
public class KeepActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, in this order: the database helper first, then the home start.
        HistoryActivityTest.freshDatabase();
        HistoryActivityTest.startHome();
    }

    /**
     * Measures and lays out the RecyclerView at 960 × 540 so view holders exist; on a list that
     * was never laid out, findViewHolderForAdapterPosition returns null and reading itemView would
     * throw.
     */
    private static View card(KeepActivity activity, int position) {
        RecyclerView recycler = (RecyclerView) activity.binding.recycler;
        recycler.measure(960, 540);
        recycler.layout(0, 0, 960, 540);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Saves a KeepEntry directly, without the player, under site key stand_api; cid ties it to a
     * config id, which the tests use to steer a click either to the player or to a search.
     */
    private static KeepEntry entry(int cid, String id, String name) {
        KeepEntry entry = new KeepEntry();
        entry.cid = cid;
        entry.siteKey = "stand_api";
        entry.vodId = id;
        entry.vodName = name;
        return entry.save();
    }

    @Test
    public void keptTitleIsListedAndOpensThePlayer() throws Exception {
        Intent intent = VideoActivity.intent(RuntimeEnvironment.getApplication(), "stand_api", "101", "星际归途", null);
        ActivityController<VideoActivity> player = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        // The keep button is pressed only after the detail has loaded, and the test then waits
        // until the player reports kept.
        waitFor(() -> player.get().detail != null);
        player.get().binding.keep.performClick();
        waitFor(() -> player.get().kept);

        KeepActivity activity = Robolectric.buildActivity(KeepActivity.class).setup().get();
        // Exactly one item, the one just kept from the player.
        assertEquals(1, activity.adapter.getItemCount());
        card(activity, 0).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        // The started player carries the kept vod id 101 in its id extra.
        assertEquals("101", started.getStringExtra("id"));
    }

    @Test
    public void entryOfAnUnknownConfigSearchesByName() throws Exception {
        // Adding 1000 to the current config id gives a cid that no loaded config has, and the
        // click is expected to open CollectActivity to search by the name instead of the player.
        entry(ConfigRegistry.getCurrentId() + 1000, "101", "星际归途");
        KeepActivity activity = Robolectric.buildActivity(KeepActivity.class).setup().get();
        card(activity, 0).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void deleteModeDeletesOneAndBackLeavesItFirst() throws Exception {
        entry(ConfigRegistry.getCurrentId(), "101", "A");
        entry(ConfigRegistry.getCurrentId(), "102", "B");
        KeepActivity activity = Robolectric.buildActivity(KeepActivity.class).setup().get();
        assertEquals(2, activity.adapter.getItemCount());
        // A long press switches the adapter to delete mode, where the next click on a card deletes
        // it instead of opening it.
        card(activity, 0).performLongClick();
        assertTrue(activity.adapter.deleteMode);
        card(activity, 0).performClick();
        assertEquals(1, activity.adapter.getItemCount());
        // The deletion reaches the stored data as well as the adapter: one entry remains in
        // KeepEntry.getAll.
        assertEquals(1, KeepEntry.getAll().size());
        // The first back press only leaves delete mode and the screen stays open; the second one
        // finishes it.
        activity.onBackPressed();
        assertFalse(activity.adapter.deleteMode);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
