/*
 * Runs one scenario across SearchActivity's keyword entry and its stored history, opening search
 * from the simple home (home_ui 3). A search starts CollectActivity with a keyword extra and
 * records the keyword. The record is kept in the keyword preference as a JSON-style array and is
 * shown on the next visit, newest first.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fsttaf.viq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import prefs.AppPreferences;
import testing.StandIns;

/** Keyword entry from the home: an empty keyword is refused, a keyword is kept and opens its results. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void homeSearchRefusesAnEmptyKeywordAndKeepsTheKeywordItSearches() throws Exception {
        StandIns.pointApp();
        AppPreferences.put("home_ui", 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSimpleHomeFragment().binding.btnSearch.performClick();
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        // With no stored keywords, the history section starts hidden.
        assertEquals(View.GONE, search.binding.history.getVisibility());
        while (Shadows.shadowOf(search).getNextStartedActivity() != null) ShadowLooper.idleMainLooper();
        // Intents started during setup were drained just before this, so a null next intent below
        // means the blank search started nothing.
        search.binding.keyword.setText("   ");
        // Three spaces count as empty: nothing starts, and the toast shows search_keyword_empty.
        search.binding.search.performClick();
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());
        assertEquals(search.getString(R.string.search_keyword_empty),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());

        search.binding.keyword.setText("星际");
        search.binding.search.performClick();
        // A real keyword opens CollectActivity with the keyword passed unchanged in its keyword
        // extra.
        Intent results = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(CollectActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("星际", results.getStringExtra("keyword"));

        // The next visit lists it; searching it again from the list keeps one entry, first.
        search.onKeywordClick("演员甲");
        // onKeywordClick recorded 演员甲 after 星際 had been recorded, so a fresh screen lists 演员甲
        // first.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.binding.history.getVisibility());
        assertEquals("[演员甲, 星际]", again.keywordAdapter.items.toString());
        // Clicking 星际 again moves it to the front instead of adding a duplicate, and puts it in
        // the keyword field.
        again.onKeywordClick("星际");
        assertEquals("[星际, 演员甲]", again.keywordAdapter.items.toString());
        assertEquals("星际", again.binding.keyword.getText().toString());
        // The stored preference begins with the moved keyword.
        assertTrue(AppPreferences.getString("keyword", "").startsWith("[\"星际\""));
    }
}
