/*
 * Checks, under Robolectric and against the local test servers, what the comprehensive home's
 * posters start and how the settings download the X5 kernel. The first test clicks posters and
 * reads the intents home started through started. It then builds a WebActivity from the captured
 * intent and compares the URL its WebView last loaded. The second test adds a kernel address to
 * the backend config and lets the app fetch it. It then presses the dialog's confirm button twice:
 * first with the saved address pointing at a missing file, then at the real one.
 */
package com.ixtevex.android.tv.ui.activity;

import static testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fsttaf.viq.R;
import com.google.gson.Gson;
import com.ixtevex.android.tv.lvdou.bean.Adm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.Arrays;

import app.preplay.HomeConfigRepository;
import app.util.TbsFiles;
import backend.BackendServer;
import prefs.AppPreferences;

/** The title and web page of comprehensive-home posters, and the X5 kernel download of the settings. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void postersOpenTheirTitleAndPage() throws Exception {
        // The servers and the preferences that point at them must be in place before any activity
        // is built, since preferences live per test.
        testing.StandIns.pointApp();
        AppPreferences.put("home_ui", 5);
        AppPreferences.put("app_e", "true");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // At least three entries are needed because entry 2 is swapped below, and the swap
        // changing the outcome shows that posterSmall2 reads that entry when clicked.
        waitFor(() -> HomeConfigRepository.getList() != null && HomeConfigRepository.getList().size() > 2);
        View title = home.getHomeComprehensiveFragment().binding.posterSmall2;
        // A title of the loaded site opens the player with the title's id and the site's key.
        title.performClick();
        // started drains every intent home has started so far, so the check after the next click
        // sees only that click's screens.
        Intent player = started(home, VideoActivity.class);
        assertEquals("[stand_api, 101]", Arrays.asList(player.getStringExtra("key"), player.getStringExtra("id")).toString());
        // A pipe only in the key part names no site: nothing opens.
        Adm.DataBean.HomeConfigBean entry = HomeConfigRepository.getList().get(2);
        // The parameter joins the title's id and the site key with ===; in this entry the pipe
        // falls after ===, inside the key.
        HomeConfigRepository.getList().set(2, new Gson().fromJson("{\"title\":\"t\",\"parameter\":\"101===stand|api\"}", Adm.DataBean.HomeConfigBean.class));
        title.performClick();
        HomeConfigRepository.getList().set(2, entry);
        // Null because started found no VideoActivity among the intents queued since the drain at
        // the first click.
        assertNull(started(home, VideoActivity.class));

        home.getHomeComprehensiveFragment().binding.posterSmall1.performClick();
        Intent web = started(home, WebActivity.class);
        assertTrue(web.getStringExtra("url").endsWith("/files/notice.html"));
        // The WebActivity is built from the captured intent itself, so it receives the same url
        // extra that home put in.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // Robolectric's WebView shadow records the URL of the last loadUrl call, which must equal
        // the extra unchanged.
        assertEquals(web.getStringExtra("url"), Shadows.shadowOf(activity.binding.web).getLastLoadedUrl());
    }

    /** The last screen of type screen that home started since the last look, or null. */
    private static Intent started(HomeActivity home, Class<?> screen) {
        // Reading on to the end of the queue discards the other screens too, so the next call
        // starts from an empty queue.
        Intent found = null;
        Intent next;
        while ((next = Shadows.shadowOf(home).getNextStartedActivity()) != null) {
            if (screen.getName().equals(next.getComponent().getClassName())) found = next;
        }
        return found;
    }

    @Test
    public void kernelIsDownloadedFromTheConfiguredAddress() throws Exception {
        testing.StandIns.pointApp();
        // The address is added to the backend before home starts, so the config that home fetches
        // already carries it.
        BackendServer.putCustomConfig("x5_tbs_armeabi_v7a", testing.StandIns.siteUrl + "/x5/kernel.apk");
        HistoryActivityTest.startHome();
        waitFor(() -> AppPreferences.getString("custom_config", "").contains("x5_tbs_armeabi_v7a"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.x5.performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.confirm);
        // An address the server answers with 404 is a failed download, and the button can be used again.
        String config = AppPreferences.getString("custom_config", "");
        // Only the app's saved copy changes, so the next download asks the backend for none.apk, a
        // name its file table lacks.
        AppPreferences.put("custom_config", config.replace("kernel.apk", "none.apk"));
        confirm.performClick();
        // The button is disabled while a download runs, so its coming back enabled marks the end
        // of the failed attempt.
        waitFor(confirm::isEnabled);
        assertNotEquals(settings.getString(R.string.tbs_done), SettingActivityTest.toast());
        AppPreferences.put("custom_config", config);
        confirm.performClick();
        waitFor(() -> settings.getString(R.string.tbs_done).equals(SettingActivityTest.toast()));
        assertEquals("stand-in X5 kernel file\n", new String(Files.readAllBytes(TbsFiles.getTbsApkFile().toPath()), "UTF-8"));
    }
}
