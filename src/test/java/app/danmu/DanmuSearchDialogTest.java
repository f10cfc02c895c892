/*
 * Drives the player's danmaku search dialog end to end under Robolectric. Each test opens a series
 * title from the home, waits until the backend config carries the search API, and opens the dialog
 * from the player controls. One test covers the refusals for a disabled config and an empty
 * keyword, then a result, its episode dialog and the danmaku that episode loads. The other pushes
 * a danmaku URL over HTTP to the in-app server's /danmu page and checks that the player loads it
 * and that the closed dialog stops listening. Waiting and view lookup come from
 * VideoActivityTest's shared helpers.
 */
package app.danmu;

import static com.ixtevex.android.tv.ui.activity.VideoActivityTest.await;
import static com.ixtevex.android.tv.ui.activity.VideoActivityTest.findClickable;
import static com.ixtevex.android.tv.ui.activity.VideoActivityTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import master.flame.danmaku.ui.widget.DanmakuView;
import server.Server;
import testing.StandIns;

/** The danmaku search dialog of the player: search, pick an episode, scan-to-push to /danmu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class DanmuSearchDialogTest {

    /** From the home, opens the player of a stand-in title and its danmaku search (the danmu_search view). */
    private static VideoActivity openSearch() throws Exception {
        // Prepares the app's settings before anything from the app starts.
        StandIns.pointApp();
        // The intent the home would send for the SERIES title, reused to build the player below.
        Intent intent = VideoActivityTest.openFromHome(VideoActivityTest.SERIES);
        // custom_config (with dmsoapi) comes from the backend's app config, which the home loads.
        assertTrue(await(() -> prefs.AppPreferences.getString("custom_config", "{}").contains("dmsoapi"), 10000));
        // setup().visible() runs the lifecycle up to resume and attaches the window, so views can
        // be clicked and dialogs can show.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().visible().get();
        // Clicking danmuSearchText opens the dialog; the next line checks that the newest dialog
        // is that one.
        activity.binding.controlsBinding.danmuSearchText.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DanmuSearchDialog);
        return activity;
    }

    /** The texts of the danmaku in the view, in time order. */
    private static String texts(DanmakuView view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (master.flame.danmaku.danmaku.model.BaseDanmaku item : view.getParser().getDanmakus().getCollection()) texts.add(item.text.toString());
        return texts.toString();
    }

    private static boolean loaded(DanmakuView view) {
        // All five must hold: prepared, started, visible, a parser set and at least one danmaku; a
        // view that is only prepared does not count as loaded.
        return view.isPrepared() && view.isStarted() && view.getVisibility() == View.VISIBLE
                && view.getParser() != null && view.getParser().getDanmakus().size() > 0;
    }

    @Test
    public void searchRefusesAnEmptyKeywordThenAPickedEpisodeLoadsItsDanmaku() throws Exception {
        VideoActivity activity = openSearch();
        DanmuSearchDialog dialog = (DanmuSearchDialog) ShadowDialog.getLatestDialog();

        // The config is read again at each search: without dmsoapi the search is off.
        String config = prefs.AppPreferences.getString("custom_config", "{}");
        prefs.AppPreferences.put("custom_config", "{}");
        dialog.binding.searchInput.setText("山河");
        dialog.binding.btnSearch.performClick();
        assertEquals("弹幕搜索功能未启用", toastText());
        prefs.AppPreferences.put("custom_config", config);

        // Whitespace only counts as an empty keyword, and the loading progress never appears.
        dialog.binding.searchInput.setText("  ");
        dialog.binding.btnSearch.performClick();
        assertEquals("请输入搜索关键词", toastText());
        assertEquals(View.GONE, dialog.binding.loadingProgress.getVisibility());

        dialog.binding.searchInput.setText("山河");
        dialog.binding.btnSearch.performClick();
        // Waits up to 10 s for the result list to show with exactly one result.
        assertTrue(await(() -> dialog.binding.resultList.getVisibility() == View.VISIBLE && dialog.resultAdapter.getItemCount() == 1, 10000));
        View result = findClickable(dialog.binding.resultList, "山河故事");
        assertNotNull(result);
        result.performClick();

        // The picked title's detail lists its episodes in a second dialog; an episode loads its danmaku.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != dialog && findClickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2") != null, 10000));
        Dialog episodes = ShadowDialog.getLatestDialog();
        findClickable(episodes.getWindow().getDecorView(), "2").performClick();
        assertTrue(await(() -> loaded(activity.binding.danmakuView), 10000));
        // The two texts of the second episode's danmaku, in collection order.
        assertEquals("[第二集来了, 哈哈哈]", texts(activity.binding.danmakuView));
        // The pick sets danmuLocked, and both dialogs are closed by the time the danmaku has
        // loaded.
        assertTrue(activity.danmuLocked);
        assertFalse(dialog.isShowing());
        assertFalse(episodes.isShowing());
    }

    @Test
    public void aUrlPushedToDanmuLoadsItsDanmaku() throws Exception {
        VideoActivity activity = openSearch();
        DanmuSearchDialog dialog = (DanmuSearchDialog) ShadowDialog.getLatestDialog();

        // The scan button shows the QR code of the server's /danmu page.
        dialog.binding.btnScan.performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr != dialog && qr.isShowing());
        // The QR dialog also shows the page address as text, found here by its ':port/danmu' part.
        assertNotNull(findText(qr.getWindow().getDecorView(), ":" + Server.port + "/danmu"));

        // A phone posts a danmaku URL to that page: the dialog receives it and the player loads it.
        String danmaku = StandIns.siteUrl + "/danmaku.xml?id=105&ep=1";
        // Acts as the phone: a GET to the local server with the danmaku URL encoded into the url
        // parameter. A non-empty body only shows that the server answered.
        try (InputStream in = new URL("http://127.0.0.1:" + Server.port + "/danmu?url=" + URLEncoder.encode(danmaku, "UTF-8")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).length() > 0);
        }
        // Loading happens off the test thread, so the test waits up to 10 s for the view to be
        // ready.
        assertTrue(await(() -> loaded(activity.binding.danmakuView), 10000));
        // The first episode's danmaku, not the second's that the search test picks.
        assertEquals("[第一集开播了, 好看, 前方高能]", texts(activity.binding.danmakuView));
        // shown is false after the push, so the dialog has closed itself.
        assertFalse(dialog.shown);
        // A closed dialog no longer takes pushed URLs.
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(dialog));
    }

    /**
     * Depth-first search for the first TextView whose text contains part. Unlike StartApp's
     * printTexts, it ignores visibility.
     */
    private static View findText(View view, String part) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(part)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }
}
