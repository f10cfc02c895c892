package com.ixtevex.android.tv.ui.activity;

import static testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fsttaf.viq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import app.preplay.HomeConfigRepository;
import app.util2.TbsFiles;
import backend.BackendServer;
import prefs.AppPreferences;

/** The web page of a comprehensive-home poster, and the X5 kernel download of the settings. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void webPosterOpensThePage() throws Exception {
        testing.StandIns.pointApp();
        AppPreferences.put("home_ui", 5);
        AppPreferences.put("app_e", "true");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeConfigRepository.getList() != null && HomeConfigRepository.getList().size() > 1);
        home.getHomeComprehensiveFragment().binding.posterSmall1.performClick();
        AtomicReference<Intent> web = new AtomicReference<>();
        Intent next;
        while ((next = Shadows.shadowOf(home).getNextStartedActivity()) != null) {
            if (WebActivity.class.getName().equals(next.getComponent().getClassName())) web.set(next);
        }
        assertTrue(web.get().getStringExtra("url").endsWith("/files/notice.html"));
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, web.get()).setup().get();
        assertEquals(web.get().getStringExtra("url"), Shadows.shadowOf(activity.binding.web).getLastLoadedUrl());
    }

    @Test
    public void kernelIsDownloadedFromTheConfiguredAddress() throws Exception {
        testing.StandIns.pointApp();
        BackendServer.putCustomConfig("x5_tbs_armeabi_v7a", testing.StandIns.siteUrl + "/x5/kernel.apk");
        HistoryActivityTest.startHome();
        waitFor(() -> AppPreferences.getString("custom_config", "").contains("x5_tbs_armeabi_v7a"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.x5.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null && settings.getString(R.string.tbs_done).equals(SettingActivityTest.toast()));
        assertEquals("stand-in X5 kernel file\n", new String(Files.readAllBytes(TbsFiles.getTbsApkFile().toPath()), "UTF-8"));
    }
}
