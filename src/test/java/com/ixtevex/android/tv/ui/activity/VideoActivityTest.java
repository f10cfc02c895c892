/*
 * Tests VideoActivity, the detail and player screen, and supplies the helpers that
 * Video1ActivityTest imports. The helpers work on views and dialogs as a user would. openFromHome
 * waits for a title card and clicks it, and findClickable locates a clickable view by its text.
 * shownPackages reads the package dialog, clickEpisode dismisses that dialog and picks an episode,
 * and playCount with assertCounted read the backend ranking to prove a play was counted. All
 * waiting goes through await. Replies arrive on other threads, while work queued on the main
 * thread still needs its looper to run.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import testing.StandIns;

/** The detail and player screen (player_ui 0), opened from the home as the user does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class VideoActivityTest {

    /** A series of the stand-in catalogue (three episodes per play group). */
    public static final String SERIES = "山河故事";

    /** Polls the condition, letting real time and the main looper's clock run. */
    public static boolean await(BooleanSupplier condition, long ms) throws InterruptedException {
        // The condition is checked before any sleep, so one that is already true returns at once.
        // Each round sleeps 50 ms for other threads, then runs 100 ms of main-looper time so that
        // delayed posts fire too. On timeout it returns false instead of throwing, and the
        // caller's assertTrue reports the failure.
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return true;
    }

    /** The first clickable view under view that holds a text equal to text. */
    public static View findClickable(View view, String text) {
        // Subtrees that are not visible are skipped entirely, so a view under a GONE parent is
        // never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // A clickable container matches when any TextView inside it has the text. The card itself
        // is returned, not its label.
        if (view.hasOnClickListeners() && hasText(view, text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findClickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // Only TextViews are compared, by exact string. A view that is neither a TextView nor a
        // ViewGroup never matches.
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Starts the home and clicks the card of title; returns the player intent it starts. */
    public static Intent openFromHome(String title) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        View root = home.getWindow().getDecorView();
        // The home fills its cards after network replies, hence the wait. The second findClickable
        // then finds the same card.
        assertTrue("home shows " + title, await(() -> findClickable(root, title) != null, 10000));
        findClickable(root, title).performClick();
        // Robolectric records started activities instead of launching them. The caller builds the
        // player from this intent.
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    /** The package list (PurchaseDialog) of a user who is not VIP: its number of packages, or -1. */
    public static int shownPackages() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The result -1 means no dialog is showing or it has no adapter-backed list yet.
        // Conditions written as > 0 stay false until the list appears.
        if (dialog == null || !dialog.isShowing()) return -1;
        RecyclerView list = dialog.findViewById(R.id.recycler);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The backend stand-in's total play count of the title (its ranking list, deciphered as the app does). */
    /** Dismisses the package list and clicks the episode labelled label in grid. */
    static void clickEpisode(View grid, String label) {
        // Requires that a dialog has been shown. The package list covers the player, so it is
        // dismissed first to let the click reach the episode grid.
        ShadowDialog.getLatestDialog().dismiss();
        View episode = findClickable(grid, label);
        assertNotNull(episode);
        episode.performClick();
    }

    /** Asserts that the backend counts one play of the title more than before, within 5 s. */
    static void assertCounted(String siteKey, String vodId, int before) throws InterruptedException {
        assertTrue(await(() -> {
            try {
                // Any exception while fetching, such as a failed request, counts as not yet. Only
                // exactly before + 1 passes, so a double count also fails.
                return playCount(siteKey, vodId) == before + 1;
            } catch (Exception e) {
                return false;
            }
        }, 5000));
    }

    public static int playCount(String siteKey, String vodId) throws Exception {
        // Reads the ranking with a plain URL request, not the app's client. The data field is
        // decrypted with AppUtils.decryptData using the envelope's version, build and token. A row
        // matches only when both site_key and vod_id match, and a title missing from the list
        // counts as 0 plays.
        try (InputStream in = new URL(StandIns.backendUrl + "/api/ranking/getRankingList?type=total").openStream()) {
            JSONObject envelope = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONObject data = new JSONObject(AppUtils.decryptData(envelope.getString("data"), envelope.getString("version"),
                    envelope.getString("build"), envelope.getLong("token")));
            JSONArray list = data.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                if (siteKey.equals(row.getString("site_key")) && vodId.equals(row.getString("vod_id"))) return row.getInt("total_play_count");
            }
            return 0;
        }
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    public static String toastText() {
        // Unlike UserActivityTest.toast, this reads Robolectric's latest shown toast, and it
        // returns null when no toast was shown.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void homeTitleShowsDetailAndAnEpisodePlaysBehindThePackageList() throws Exception {
        StandIns.pointApp();
        Intent intent = openFromHome(SERIES);
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        String siteKey = intent.getStringExtra("key");
        String vodId = intent.getStringExtra("id");
        int playsBefore = playCount(siteKey, vodId);

        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().visible().get();
        assertTrue(await(() -> activity.detail != null && shownPackages() > 0, 15000));
        assertEquals(SERIES, activity.binding.titleText.getText().toString());
        assertTrue(activity.binding.content.getText().toString().startsWith(SERIES));
        // The series has two play groups, each with three episodes.
        assertEquals(2, activity.flagAdapter.size());
        assertEquals(3, activity.episodeAdapter.size());
        assertFalse(activity.isVip);

        // Choosing the second episode passes the user check again: its URL is loaded and the package list shows.
        clickEpisode(activity.getEpisodeView(), "第2集");
        assertTrue(await(() -> shownPackages() > 0 && activity.player.getUrl() != null && activity.player.getUrl().endsWith("/media/105-a2.m3u8"), 10000));
        // The pre-play ad controller has no backend key: it fails and playback goes on.
        assertTrue(await(() -> activity.player.exoPlayer.getPlayer().getPlayWhenReady(), 5000));
        assertFalse(activity.adPending);
        assertEquals(View.GONE, activity.binding.controlsBinding.preplay.getVisibility());

        // The play count is sent once the player reports a position (the user seeks in the episode).
        activity.player.exoPlayer.getPlayer().seekTo(2000);
        assertTrue(await(() -> activity.rankingSubmitted, 10000));
        assertCounted(siteKey, vodId, playsBefore);
    }

    @Test
    public void anotherLineKeepsThePlayingEpisodesPlace() throws Exception {
        StandIns.pointApp();
        // Opens the player directly for id 106 on stand_api, without going through the home.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, VideoActivity.intent(
                org.robolectric.RuntimeEnvironment.getApplication(), "stand_api", "106", "都市之光", null)).setup().visible().get();
        assertTrue(await(() -> activity.detail != null && shownPackages() > 0, 15000));
        clickEpisode(activity.getEpisodeView(), "第3集");
        assertTrue(await(() -> activity.player.getUrl() != null && activity.player.getUrl().endsWith("/media/106-a3.m3u8"), 10000));
        // Episode 3 of the first line is playing. After switching to 线路B, the next button must
        // load episode 4 of that line, so 106-a3 becomes 106-b4.
        findClickable(activity.binding.flag, "线路B").performClick();
        ShadowLooper.idleMainLooper();
        activity.binding.controlsBinding.nextText.performClick();
        // getUrl is not null here because episode 3 has already loaded.
        assertTrue(await(() -> activity.player.getUrl().endsWith("/media/106-b4.m3u8"), 10000));
    }

    @Test
    public void aTitleTheSiteDoesNotHaveShowsTheError() throws Exception {
        StandIns.pointApp();
        Activity activity = Robolectric.buildActivity(VideoActivity.class,
                VideoActivity.intent(org.robolectric.RuntimeEnvironment.getApplication(), "stand_api", "999", "无此片", null)).setup().get();
        VideoActivity video = (VideoActivity) activity;
        assertTrue(await(() -> video.binding.errorLayout.getVisibility() == View.VISIBLE, 10000));
        assertEquals(activity.getString(R.string.player_detail_failed), toastText());
        assertEquals(null, video.player.getUrl());
    }
}
