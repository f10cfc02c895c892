/*
 * Drives the real HomeActivity against the StandIns config and checks the home content it loads,
 * first for the API site stand_api and then for the JavaScript spider site stand_js. The home
 * helper can switch the config entry's home site before the activity starts. It then polls until
 * loading is over, the expected number of titles is shown and the registry's home key matches. The
 * tests then inspect activity.result and ConfigRegistry directly.
 */
package app.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.model.SiteItem;
import config.ConfigRegistry;
import model.ShowItem;
import model.Site;
import testing.StandIns;

/** The home content task as the home runs it, for the stand-in's API site and its JavaScript spider site. */
@RunWith(RobolectricTestRunner.class)
public class HomeContentTaskTest {

    /** Starts the home with the config entry's home site set to key, and waits for that site's count of titles. */
    private static HomeActivity home(String key, int count) throws Exception {
        StandIns.pointApp();
        // With a null key the config's own home is kept. Otherwise the saved entry (found by the
        // config URL and 0) is given the new home before the activity reads it.
        if (key != null) {
            ShowItem entry = ShowItem.find(StandIns.siteUrl + "/config.json", 0);
            entry.setHome(key);
            entry.save();
        }
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The config loaded by an earlier test in this JVM may answer first: wait for this site's titles.
        String site = key == null ? "stand_api" : key;
        // Polls at most 200 times with 50 ms sleeps, about 10 s. Idling the main looper each time
        // delivers results posted to the UI thread. A timeout does not throw; the callers'
        // assertions report it.
        for (int i = 0; i < 200 && (activity.loading || activity.result.getList().size() != count
                || !site.equals(ConfigRegistry.Holder.INSTANCE.getHome().getKey())); i++) {
            Thread.sleep(50);
            // Without idling, results posted to the main thread would never reach activity.result
            // in Robolectric's paused looper.
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private static List<String> names(List<? extends SiteItem> items) {
        List<String> names = new ArrayList<>();
        for (SiteItem item : items) names.add(item.getName());
        return names;
    }

    @Test
    public void apiSiteGivesTheCatalogueWithPicturesFromItsDetail() throws Exception {
        HomeActivity activity = home(null, 28);
        assertEquals("stand_api", ConfigRegistry.Holder.INSTANCE.getHome().getKey());
        List<? extends SiteItem> list = activity.result.getList();
        assertEquals(28, list.size());
        assertEquals("星际归途", list.get(0).getName());
        // The home answer has no pictures: fixResult reads them from the detail.
        for (SiteItem item : list) {
            assertTrue(item.getPic().endsWith("/img/" + item.getId() + ".png"));
            assertEquals("stand_api", item.getKey());
        }
    }

    @Test
    public void javaScriptSpiderSiteGivesItsHomeThroughRhino() throws Exception {
        HomeActivity activity = home("stand_js", 18);
        Site site = ConfigRegistry.Holder.INSTANCE.getHome();
        assertEquals("stand_js", site.getKey());
        assertTrue(ConfigRegistry.Holder.INSTANCE.getSpider(site) instanceof com.ixtevex.quickjs.crawler.Spider);
        // The full list of names is the failure message, so a mismatch in the first six shows
        // everything that was loaded.
        assertEquals(names(activity.result.getList()).toString(), "[星际归途, 长夜之城, 晴空小镇, 海底宝藏, 山河故事, 都市之光]", names(activity.result.getList()).subList(0, 6).toString());
        assertFalse(activity.result.getList().get(0).getPic().isEmpty());
        // Marked recent only after homeContent answered.
        assertEquals("stand_js", ConfigRegistry.Holder.INSTANCE.getRecent());
        // The spider's home also carries the site's categories.
        assertEquals(4, activity.result.getTypes().size());
    }
}
