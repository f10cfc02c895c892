package com.ixtevex.android.tv.ui.activity;

import static com.ixtevex.android.tv.ui.activity.VideoActivityTest.await;
import static com.ixtevex.android.tv.ui.activity.VideoActivityTest.findClickable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fsttaf.viq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import dlna.DlnaDevice;
import testing.StandIns;

/** Casting the player's episode to the stand-in DLNA renderer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class CastActivityTest {

    /** From the home, opens a title's player and its cast button; returns the cast screen with the renderers found. */
    private static CastActivity castFromPlayer(String[] episodeUrl) throws Exception {
        StandIns.pointApp();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, VideoActivityTest.openFromHome(VideoActivityTest.SERIES)).setup().visible().get();
        // The play URL is resolved asynchronously; 15 s allows for the detail and play lookups.
        assertTrue(await(() -> video.player.getUrl() != null, 15000));
        // The array acts as an out parameter, because the method already returns the CastActivity.
        episodeUrl[0] = video.player.getUrl();
        video.binding.controlsBinding.playerText.performClick();
        Intent intent = Shadows.shadowOf(video).getNextStartedActivity();
        assertEquals(CastActivity.class.getName(), intent.getComponent().getClassName());
        CastActivity cast = Robolectric.buildActivity(CastActivity.class, intent).setup().visible().get();
        // Device discovery is asynchronous; the renderer's entry must be clickable before any test
        // selects it.
        assertTrue(await(() -> findClickable(cast.binding.devices, "Stand-in TV") != null, 5000));
        return cast;
    }

    @Test
    public void castSendsTheEpisodeUrlToTheFoundDeviceAndStopEndsIt() throws Exception {
        String[] url = new String[1];
        CastActivity cast = castFromPlayer(url);
        assertEquals(VideoActivityTest.SERIES, cast.binding.name.getText().toString());

        findClickable(cast.binding.devices, "Stand-in TV").performClick();
        // Clicking the entry makes this device the cast player's target.
        DlnaDevice device = cast.player.device;
        assertNotNull(device);
        assertTrue(await(() -> cast.casting, 3000));
        // The renderer receives the same URL the player was playing.
        assertEquals(url[0], device.getMediaUrl());
        assertEquals(DlnaDevice.PLAYING, device.getState());
        assertEquals(cast.getString(R.string.cast_playing), cast.binding.state.getText().toString());
        // While casting, the action button offers stop, so the click below ends the cast.
        assertEquals(cast.getString(R.string.cast_stop), cast.binding.control.actionView.getText().toString());

        cast.binding.control.actionView.performClick();
        assertTrue(await(() -> !cast.casting, 3000));
        assertEquals(DlnaDevice.STOPPED, device.getState());
        assertEquals(cast.getString(R.string.cast_stopped), cast.binding.state.getText().toString());
    }

    @Test
    public void theStateCheckFollowsTheRendererUntilItStops() throws Exception {
        CastActivity cast = castFromPlayer(new String[1]);
        findClickable(cast.binding.devices, "Stand-in TV").performClick();
        DlnaDevice device = cast.player.device;
        assertTrue(await(() -> cast.casting, 3000));

        // Pausing on the renderer itself, not through the screen, shows the screen following the
        // device's reported state.
        device.pause();
        assertTrue(await(() -> cast.getString(R.string.cast_paused).equals(cast.binding.state.getText().toString()), 5000));
        device.stop();
        // Stopping on the device both clears casting and sets the stopped text.
        assertTrue(await(() -> !cast.casting && cast.getString(R.string.cast_stopped).equals(cast.binding.state.getText().toString()), 5000));
    }
}
