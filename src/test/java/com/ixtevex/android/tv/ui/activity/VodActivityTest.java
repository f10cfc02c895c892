/*
 * Drives VodActivity as opened from the home's vod button. The first test reads the category tabs,
 * narrows a category by a filter value and checks the stored filter, then steps back out of the
 * panel and opens a title. The second test moves the tab row through its selected position and
 * scrolls a category grid until the next page loads. Views are found by their text through find
 * and click. Titles are read from the current VodFragment's content value, not from the screen.
 */
package com.ixtevex.android.tv.ui.activity;

import static testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model.SiteItem;
import bean.VodItem;
import fragment.VodFragment;
import prefs.AppPreferences;
import testing.StandIns;

/** The category screen opened from the home: category tabs, a category's titles, filters, a title. */
@RunWith(RobolectricTestRunner.class)
public class VodActivityTest {

    /** The first shown view under root whose text is text, or null. */
    static View find(View root, String text) {
        // Subtrees that are not visible are skipped, so text on a hidden panel is not matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view with the text, or the nearest parent that listens for clicks. */
    static void click(View root, String text) {
        // A label often sits inside a clickable container, so the search climbs through parents
        // until one has a listener. This assumes such a parent exists. Afterwards the looper is
        // idled so that the click's posted work is done before the next step.
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> titles(VodFragment page) {
        List<String> names = new ArrayList<>();
        // With no content yet the list is empty, so size conditions in waitFor stay false until
        // data arrives.
        if (page.content.getValue() != null) for (SiteItem item : page.content.getValue().getList()) names.add(item.getName());
        return names;
    }

    private static VodActivity openFromHome() throws Exception {
        StandIns.pointApp();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The vod button is clicked only after the home's first load has finished with a non-empty
        // result.
        waitFor(() -> !home.loading && !home.result.getList().isEmpty());
        home.findViewById(R.id.home_vod).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VodActivity.class, intent).setup().visible().get();
    }

    @Test
    public void homeOpensCategoriesWhoseFilterNarrowsTheTitlesAndATitlePlays() throws Exception {
        VodActivity vod = openFromHome();
        List<String> tabs = new ArrayList<>();
        // Tab names come from the page adapter's VodItem entries, in tab order.
        for (int i = 0; i < vod.pageAdapter.size(); i++) tabs.add(((VodItem) vod.pageAdapter.get(i)).getTypeName());
        assertEquals("[电影, 剧集, 综艺, 动漫]", tabs.toString());
        VodFragment page = vod.currentFragment();
        waitFor(() -> titles(page).size() == 4);
        assertEquals("[星际归途, 长夜之城, 晴空小镇, 海底宝藏]", titles(page).toString());

        // The tab shows the filter panel; a value narrows the titles and is kept in the preference.
        click(vod.binding.recycler, "电影 ▼");
        click(page.getView(), "大陆");
        waitFor(() -> titles(page).size() == 2);
        assertEquals("[星际归途, 晴空小镇]", titles(page).toString());
        // The filter is stored under a key made from site key stand_api and type id 1. It is
        // stored as JSON, with the chosen value under init.
        assertTrue(AppPreferences.getString("filter_stand_api_1").contains("\"init\":\"大陆\""));
        // Back closes the panel first.
        vod.onBackPressed();
        // The first back only sets filterVisible to FALSE and keeps the activity open. The second
        // back, after the title is opened, finishes it.
        assertEquals(Boolean.FALSE, ((VodItem) vod.pageAdapter.get(0)).filterVisible);
        assertFalse(vod.isFinishing());

        click(page.getView(), "晴空小镇");
        Intent play = Shadows.shadowOf(vod).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // 晴空小镇 is id 103 on site stand_api.
        assertEquals("103", play.getStringExtra("id"));
        assertEquals("stand_api", play.getStringExtra("key"));
        vod.onBackPressed();
        assertTrue(vod.isFinishing());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public void movingDownTheLargestCategoryLoadsItsNextPage() throws Exception {
        VodActivity vod = openFromHome();
        // The D-pad moves the tab row to 剧集; the page follows.
        ((BaseGridView) vod.binding.recycler).setSelectedPosition(1);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("2", vod.currentFragment().typeId);
        VodFragment page = vod.currentFragment();
        RecyclerView grid = page.getView().findViewById(R.id.recycler);
        // A page is three rows of six titles, more than the screen shows: the grid moves down.
        waitFor(() -> titles(page).size() == 18 && grid.getAdapter().getItemCount() == 3);
        // Lets the grid lay out its three rows before it is scrolled.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        grid.scrollBy(0, 2000);
        // Scrolling far down makes the fragment request page 2, which adds a fourth adapter row.
        // The content value then holds only the new page's single title.
        waitFor(() -> page.page == 2 && grid.getAdapter().getItemCount() == 4);
        assertEquals("[星河渡口]", titles(page).toString());
    }
}
