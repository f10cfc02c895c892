/*
 * With player_ui set to 1, the home's series card starts Video1Activity instead of VideoActivity.
 * The test then follows the path of VideoActivityTest's first test and borrows its helpers. The
 * detail and the package list load, episode 3's playlist loads behind the package list, and
 * playback continues past the pre-play step. A seek then makes the activity report a play, and the
 * backend ranking counts it.
 */
package com.ixtevex.android.tv.ui.activity;

import static com.ixtevex.android.tv.ui.activity.VideoActivityTest.assertCounted;
import static com.ixtevex.android.tv.ui.activity.VideoActivityTest.await;
import static com.ixtevex.android.tv.ui.activity.VideoActivityTest.clickEpisode;
import static com.ixtevex.android.tv.ui.activity.VideoActivityTest.playCount;
import static com.ixtevex.android.tv.ui.activity.VideoActivityTest.shownPackages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import prefs.AppPreferences;
import testing.StandIns;

/** The player of the other player UI (player_ui 1), opened from the home as the user does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class Video1ActivityTest {

    @Test
    public void homeTitleOpensTheOtherPlayerAndAnEpisodePlaysBehindThePackageList() throws Exception {
        StandIns.pointApp();
        AppPreferences.put("player_ui", 1);
        Intent intent = VideoActivityTest.openFromHome(VideoActivityTest.SERIES);
        assertEquals(Video1Activity.class.getName(), intent.getComponent().getClassName());
        String siteKey = intent.getStringExtra("key");
        String vodId = intent.getStringExtra("id");
        // The count is read before the activity opens, so the later check can expect exactly one
        // more.
        int playsBefore = playCount(siteKey, vodId);

        Video1Activity activity = Robolectric.buildActivity(Video1Activity.class, intent).setup().visible().get();
        // Allows up to 15 s for the detail and for the package list that a non-VIP user sees.
        assertTrue(await(() -> activity.detail != null && shownPackages() > 0, 15000));
        assertEquals(VideoActivityTest.SERIES, activity.binding.titleText.getText().toString());
        assertEquals(3, activity.episodeAdapter.getItemCount());
        assertFalse(activity.isVip);

        clickEpisode(activity.getEpisodeView(), "第3集");
        // The label 第3集 leads to the playlist ending /media/105-a3.m3u8. Choosing an episode shows
        // the package list again.
        assertTrue(await(() -> shownPackages() > 0 && activity.player.getUrl() != null && activity.player.getUrl().endsWith("/media/105-a3.m3u8"), 10000));
        // The pre-play ad controller fails (no backend key) and playback goes on.
        assertTrue(await(() -> activity.player.exoPlayer.getPlayer().getPlayWhenReady(), 5000));
        assertFalse(activity.preplaying);

        // Seeking to 2000 ms gives the player a position, which leads to the play-count report.
        activity.player.exoPlayer.getPlayer().seekTo(2000);
        assertTrue(await(() -> activity.playCountReported, 10000));
        assertCounted(siteKey, vodId, playsBefore);
    }
}
