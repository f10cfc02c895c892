/*
 * Checks watch history from both ends: VideoActivity writes entries when it is left, and
 * HistoryActivity lists, opens, deletes one, or clears them. Each test first closes and drops the
 * AppDatabase singleton, so it works on freshly opened database state rather than on a connection
 * left by an earlier test. Helpers start the home with the StandIns config, start the history
 * screen and lay out its list so cards can be clicked. The last test backs the database up,
 * empties it, and checks that the home offers the backup for restore.
 */
package com.ixtevex.android.tv.ui.activity;

import static testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.db.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import config.ConfigRegistry;
import model.VideoItem;
import prefs.AppPreferences;

/** History: the player saves it, the screen lists it, opens an entry, deletes one, clears all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /** Starts the home of the start and waits until its config (the stand-in's) is in use. */
    static HomeActivity startHome() throws Exception {
        testing.StandIns.pointApp();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The current config id stays 0 until a config is in use; waiting for it and for loading
        // to end means site keys like stand_api resolve.
        waitFor(() -> ConfigRegistry.getCurrentId() != 0 && !home.loading);
        return home;
    }

    /** The database object outlives a test in the same JVM: each test opens its own. */
    static void freshDatabase() throws Exception {
        // The singleton field is private, so reflection is needed to reset it.
        java.lang.reflect.Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        // Closed before it is dropped, so the old connection is not left open alongside the one
        // get() will open next.
        if (field.get(null) != null) ((AppDatabase) field.get(null)).close();
        field.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        freshDatabase();
    }

    private HistoryActivity startHistory() throws Exception {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The lambda idles the main looper once and then reports true, so the adapter gets the
        // items loaded at start.
        waitFor(() -> { ShadowLooper.idleMainLooper(); return true; });
        return activity;
    }

    private static View card(HistoryActivity activity, int position) {
        RecyclerView recycler = (RecyclerView) activity.binding.recycler;
        // The raw ints carry no MeasureSpec mode bits, so they measure as unspecified. The layout
        // at 960x540 creates the view holders; before it, findViewHolderForAdapterPosition returns
        // null.
        recycler.measure(960, 540);
        recycler.layout(0, 0, 960, 540);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void playedTitleIsListedAndOpensThePlayer() throws Exception {
        startHome();
        Intent intent = VideoActivity.intent(org.robolectric.RuntimeEnvironment.getApplication(), "stand_api", "101", "星际归途", null);
        ActivityController<VideoActivity> player = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        waitFor(() -> player.get().detail != null);
        // History is saved on the way out of the player, after the detail has loaded, so the
        // activity is taken through pause, stop and destroy.
        player.pause().stop().destroy();
        // The save may land after destroy returns, so the database is polled.
        waitFor(() -> !VideoItem.getAll().isEmpty());

        HistoryActivity activity = startHistory();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("星际归途", activity.adapter.items.get(0).getVodName());
        // The clear button shows while there is history.
        assertEquals(View.VISIBLE, activity.binding.clearButton.getVisibility());
        card(activity, 0).performClick();
        Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("101", started.getStringExtra("id"));
        assertEquals("stand_api", started.getStringExtra("key"));
    }

    @Test
    public void deleteModeDeletesOneAndBackLeavesItFirst() throws Exception {
        startHome();
        VideoItem.save(new VideoItem("stand_api", "101", "A", null));
        VideoItem.save(new VideoItem("stand_api", "102", "B", null));
        HistoryActivity activity = startHistory();
        assertEquals(2, activity.adapter.getItemCount());
        // With entries present, the first press of the clear button enters delete mode rather than
        // clearing.
        activity.binding.clearButton.performClick();
        assertTrue(activity.adapter.deleteMode);
        // In delete mode a card click removes that entry from both the adapter and the database.
        card(activity, 0).performClick();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(1, VideoItem.getAll().size());
        // The first back press leaves delete mode and keeps the screen; only the second one
        // finishes it.
        activity.onBackPressed();
        assertTrue(!activity.adapter.deleteMode && !activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearAllEmptiesTheList() throws Exception {
        startHome();
        VideoItem.save(new VideoItem("stand_api", "101", "A", null));
        VideoItem.save(new VideoItem("stand_api", "102", "B", null));
        HistoryActivity activity = startHistory();
        activity.binding.clearButton.performClick();
        // The first press enters delete mode; the second asks, in a dialog, to clear everything.
        activity.binding.clearButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.adapter.getItemCount());
        assertTrue(VideoItem.getAll().isEmpty());
    }

    @Test
    public void backupIsOfferedForRestoreAtStart() throws Exception {
        testing.StandIns.pointApp();
        AppPreferences.put("app_urls", "");
        VideoItem.save(new VideoItem("stand_api", "101", "A", null));
        // The backup holds the one saved entry; clearing the tables leaves it as the only copy.
        assertTrue(AppDatabase.backup());
        AppDatabase.get().clearAllTables();
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // Accepting the home's restore dialog brings the entry back into the database.
            ShadowDialog.getLatestDialog().findViewById(com.fsttaf.viq.R.id.positive).performClick();
            assertEquals(1, VideoItem.getAll().size());
            assertEquals(1, startHistory().adapter.getItemCount());
        } finally {
            // Deleted in finally, so later tests' homes find no backup and open no restore dialog.
            AppDatabase.getBackup().delete();
        }
    }
}
