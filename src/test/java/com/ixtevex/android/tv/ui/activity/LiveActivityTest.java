/*
 * Exercises LiveActivity under a 960×540 landscape mdpi configuration: opening live TV from the
 * simple home, loading grouped channels, resolving and playing a channel along with its programme
 * guide, switching channels through the group and channel lists and the D-pad, playing a live
 * source added in settings, and reporting when there is no source. assertPlaysWithGuide is the
 * shared check that every playback step goes through. text and playing are small readers, one for
 * a TextView's text and one for the URI the ExoPlayer currently holds.
 */
package com.ixtevex.android.tv.ui.activity;

import static testing.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

import model.Episode;
import model.EpisodeGroup;
import prefs.AppPreferences;
import testing.StandIns;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class LiveActivityTest {

    /**
     * Reads a TextView's text by id; the cast fails if the view with that id is not a TextView.
     */
    static String text(LiveActivity live, int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    static String playing(LiveActivity live) {
        // The URI of the media item currently set on the player; it is compared with the channel's
        // resolved playUrl.
        return live.player.exo.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** The channel is resolved (extractor step done), handed to the player, and its guide shown. */
    static String assertPlaysWithGuide(LiveActivity live, Episode channel) throws InterruptedException {
        // Waits until four things agree: the channel has a resolved playUrl, the player holds a
        // media item, that item's URI equals playUrl, and the guide listing has loaded. Any one of
        // these can arrive before the others.
        assertTrue(await(() -> channel.playUrl != null && live.player.exo.getCurrentMediaItem() != null
                && channel.playUrl.equals(playing(live)) && channel.listing != null));
        // ItemLoadTask cuts the URL with a hidden pattern (its decoder stand-in gives ""), so only
        // the URL's start reaches the player.
        assertTrue(channel.getUrl().startsWith(channel.playUrl));
        assertEquals(channel.getName(), text(live, R.id.live_info_name));
        // The guide for each channel used here is expected to hold exactly four programmes.
        assertEquals(4, channel.listing.items.size());
        // The title for the current time. An empty title means nothing is airing now, and the
        // banner then shows live_no_programme instead.
        String title = channel.listing.getTitle(new Date());
        // The guide reaches the banner through a post to the main thread.
        await(() -> !text(live, R.id.live_info_programme).isEmpty());
        assertEquals(title.isEmpty() ? live.getString(R.string.live_no_programme) : title, text(live, R.id.live_info_programme));
        // Returned so that callers can check that different channels show different guides.
        return title;
    }

    @Test
    public void homeOpensLiveTvWhichPlaysAndSwitchesChannels() throws Exception {
        StandIns.pointApp();
        // home_ui 3 selects the simple home layout, whose btn_live starts LiveActivity.
        AppPreferences.put("home_ui", 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_live).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        // Robolectric records started intents without launching them, so the captured intent is
        // replayed into a built and visible LiveActivity.
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, intent).setup().visible().get();

        assertTrue(await(() -> !live.getGroups().isEmpty()));
        List<EpisodeGroup> groups = live.getGroups();
        // Groups and channels come in source order: 央视, 卫视, 少儿, with CCTV-2 second in the first
        // group.
        assertEquals("央视", groups.get(0).getName());
        assertEquals("卫视", groups.get(1).getName());
        assertEquals("少儿", groups.get(2).getName());
        assertEquals("CCTV-2", groups.get(0).getEpisodes().get(1).getName());
        // The first channel of the first group plays on open; its current title is kept for the
        // comparison below.
        String cctv1 = assertPlaysWithGuide(live, groups.get(0).getEpisodes().get(0));

        // The lists: choose the second group, then its second channel.
        live.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        RecyclerView groupList = live.findViewById(R.id.live_list_view);
        RecyclerView channelList = live.findViewById(R.id.live_epg_list);
        // The centre key opened the list panel; the three group rows must be laid out before one
        // can be clicked.
        assertTrue(await(() -> groupList.getChildCount() == 3));
        groupList.getChildAt(1).performClick();
        assertTrue(await(() -> ((TextView) channelList.getChildAt(0)).getText().toString().contains("湖南卫视")));
        // Clicking a channel plays it and hides the detail panel, as the next assertion checks.
        channelList.getChildAt(1).performClick();
        assertEquals(View.GONE, live.findViewById(R.id.live_detail_panel).getVisibility());
        // Index 1 of group 1 is the row clicked: the second one, after 湖南卫视.
        Episode zhejiang = groups.get(1).getEpisodes().get(1);
        // Each channel has its own guide.
        assertNotEquals(cctv1, assertPlaysWithGuide(live, zhejiang));

        // Channel down wraps round to the group's first channel; a second press at once is held back.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        live.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, down);
        // The second press comes right after the first. If it were acted on, playback would move
        // on from index 0, so finding index 0 playing below shows the press was held back.
        live.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, down);
        assertPlaysWithGuide(live, groups.get(1).getEpisodes().get(0));
    }

    @Test
    public void liveSourceAddedInSettingsIsTheOnePlayed() throws Exception {
        StandIns.pointApp();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.binding.live.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nameInput)).setText("文本直播");
        ((EditText) dialog.findViewById(R.id.valueInput)).setText(StandIns.siteUrl + "/live.txt");
        // The positive button saves the name and URL as a live source, and the settings label then
        // shows the entered name.
        dialog.findViewById(R.id.positive).performClick();
        assertEquals("文本直播", setting.binding.liveText.getText().toString());

        // Built without an intent, the screen plays the live source now selected in settings, the
        // live.txt list.
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().visible().get();
        assertTrue(await(() -> !live.getGroups().isEmpty()));
        // The text list yields three groups too.
        assertEquals(3, live.getGroups().size());
        Episode channel = live.getGroups().get(0).getEpisodes().get(0);
        assertTrue(await(() -> channel.playUrl != null && live.player.exo.getCurrentMediaItem() != null));
        // The text list names no guide (the m3u entry added at the start does).
        assertNull(channel.listing);
    }

    @Test
    public void withoutSourceSaysSo() throws Exception {
        StandIns.pointApp();
        // Deleting the live.m3u entry with ShowItem.delete leaves no live source, so the footer
        // must show live_no_source.
        model.ShowItem.delete(StandIns.siteUrl + "/live.m3u", 1);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        assertEquals(live.getString(R.string.live_no_source), text(live, R.id.live_footer));
    }
}
