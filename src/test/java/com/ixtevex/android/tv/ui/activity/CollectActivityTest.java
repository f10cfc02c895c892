/*
 * Searches a keyword across the StandIns sites and checks the results screen: which sites
 * answered, how many titles the grid shows, loading further pages by scrolling, the empty message,
 * and what a title or a folder opens. collect starts the home, waits for its list, starts
 * CollectActivity with the keyword and waits until pending reaches 0. Assertions then read
 * activity.results and the current VideoListFragment's rows.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.bean.PageResult;
import app.model.SiteItem;
import testing.StandIns;
import testing.Waits;
import ui.home.VideoListFragment;

/** The results of a keyword across the stand-in's sites: the matching titles, more pages, a title plays. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /**
     * The home must have loaded its list before CollectActivity.start is called from it. The
     * started intent is then replayed into a visible CollectActivity.
     */
    private static CollectActivity collect(String keyword) throws Exception {
        StandIns.pointApp();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Waits.waitFor(() -> !home.loading && !home.result.getList().isEmpty());
        CollectActivity.start(home, keyword, false);
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class, intent).setup().visible().get();
        // pending counts site searches still unanswered; at 0 every site has answered.
        Waits.waitFor(() -> activity.pending == 0);
        return activity;
    }

    /**
     * Sorted, so the order in which sites answer does not change the result.
     */
    private static List<String> sites(CollectActivity activity) {
        List<String> keys = new ArrayList<>();
        for (PageResult result : activity.results) keys.add(result.getSite().getKey());
        keys.sort(null);
        return keys;
    }

    /**
     * Totals the items across all rows of the fragment. Each row is cast to ListRow, so any other
     * row type would throw here.
     */
    private static int shown(VideoListFragment fragment) {
        int count = 0;
        for (int i = 0; i < fragment.rowAdapter.size(); i++) {
            count += ((androidx.leanback.widget.ListRow) fragment.rowAdapter.get(i)).getAdapter().size();
        }
        return count;
    }

    @Test
    public void keywordShowsEachSitesMatchesAndATitleOpensThePlayer() throws Exception {
        CollectActivity activity = collect("星际");
        // All three sites have a match for "星际"; each site's answers form one entry in
        // activity.results.
        assertEquals("[stand_api, stand_java, stand_js]", sites(activity).toString());
        VideoListFragment grid = activity.current;
        // The current grid holds a single title across its rows.
        assertEquals(1, shown(grid));
        SiteItem item = (SiteItem) ((androidx.leanback.widget.ListRow) grid.rowAdapter.get(0)).getAdapter().get(0);
        assertEquals("星际归途", item.getName());
        VodActivityTest.click(grid.getView(), "星际归途");
        Intent play = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // The player intent carries the title's id and the key of the site whose grid was clicked.
        assertEquals("101", play.getStringExtra("id"));
        assertEquals(grid.dataGroup.getSite().getKey(), play.getStringExtra("key"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // "演员甲" matches 28 titles at one site: 18 arrive with the first page and 10 with the next.
        CollectActivity activity = collect("演员甲");
        VideoListFragment grid = activity.current;
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) grid.binding.recycler;
        assertEquals(18, shown(grid));
        // Scrolling 2000 px reaches the end of the first page, which makes the fragment request
        // the next one.
        list.scrollBy(0, 2000);
        Waits.waitFor(() -> shown(grid) == 28);
        // The last page answers nothing more.
        list.scrollBy(0, 2000);
        // The scroll past the last page still starts a load; once loading is over the count stays
        // at 28.
        Waits.waitFor(() -> !grid.selectionListener.loading);
        assertEquals(28, shown(grid));
    }

    @Test
    public void keywordWithoutMatchesSaysSo() throws Exception {
        CollectActivity activity = collect("无此片名");
        assertEquals(0, activity.results.size());
        // With no results, the result line is the title text, two spaces and the empty text.
        assertEquals(activity.getString(com.fsttaf.viq.R.string.collect_title, "无此片名") + "  "
                + activity.getString(com.fsttaf.viq.R.string.collect_empty), activity.binding.result.getText().toString());
    }

    @Test
    public void folderResultOpensItsOwnCategoryPage() throws Exception {
        CollectActivity activity = collect("星际");
        // A title tagged "folder" is built by hand; clicking it opens a category page instead of
        // the player.
        SiteItem folder = new com.google.gson.Gson().fromJson(
                "{\"vod_id\":\"2\",\"vod_name\":\"剧集合集\",\"vod_tag\":\"folder\",\"site_key\":\"stand_api\"}", SiteItem.class);
        activity.current.onItemClicked(folder);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        VodActivity vod = Robolectric.buildActivity(VodActivity.class, intent).setup().get();
        // The folder is not one of the site's categories, yet it is the page shown.
        assertEquals(1, vod.pageAdapter.size());
        assertEquals("剧集合集", ((bean.VodItem) vod.pageAdapter.get(0)).getTypeName());
        fragment.VodFragment page = vod.currentFragment();
        // The page's content loads asynchronously; it is null until the folder's list arrives.
        Waits.waitFor(() -> page.content.getValue() != null);
        List<String> names = new ArrayList<>();
        for (SiteItem item : page.content.getValue().getList()) names.add(item.getName());
        assertEquals("[山河故事, 都市之光, 侦探笔记]", names.subList(0, 3).toString());
    }
}
