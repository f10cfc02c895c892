/*
 * Shows a search box above a four-column grid of recent keywords, which are read from the keyword
 * preference. A search can start from the button, from the keyboard's search action or from a
 * tapped keyword, and every path ends in search. search trims the text and refuses an empty
 * result. Otherwise it runs a DispatchRunnable of kind 20 with this activity and the keyword, and
 * only then opens CollectActivity for that keyword. The recent-keyword rows are hidden whenever
 * the adapter reports zero keywords.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fsttaf.viq.R;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;

import java.util.List;

import app.adapter.KeywordAdapter;
import app.dispatch.DispatchRunnable;
import prefs.AppPreferences;
import app.util.UiMessages;
import base.BaseActivity;

/**
 * Keyword entry with the recent keywords (preference {@code keyword}, a JSON array, newest first).
 * Searching puts the keyword first among the recent ones and opens the results across the sites.
 */
public class SearchActivity extends BaseActivity implements KeywordAdapter.Callback {

    /**
     * Looks up the views of activity_search by id; the inflated root must be a LinearLayout, or
     * the cast in the constructor fails.
     */
    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final EditText keyword;
        public final View search;
        public final View recent;
        public final RecyclerView history;

        Binding(View root) {
            this.root = (LinearLayout) root;
            this.keyword = root.findViewById(R.id.keyword);
            this.search = root.findViewById(R.id.search);
            this.recent = root.findViewById(R.id.recent);
            this.history = root.findViewById(R.id.history);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public Binding binding;
    public KeywordAdapter keywordAdapter;

    public static void start(android.app.Activity activity) {
        activity.startActivity(new android.content.Intent(activity, SearchActivity.class));
    }

    @Override
    public ViewBinding createBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_search, null, false));
    }

    @Override
    public void initViews() {
        keywordAdapter = new KeywordAdapter(this);
        try {
            // A missing or malformed preference leaves the adapter empty: a null parse result is
            // skipped, and any parse exception is swallowed.
            List<String> saved = App.instance.gson.fromJson(AppPreferences.getString("keyword"), new TypeToken<List<String>>() {}.getType());
            if (saved != null) keywordAdapter.items.addAll(saved);
        } catch (Exception ignored) {
        }
        binding.history.setLayoutManager(new GridLayoutManager(this, 4));
        binding.history.setAdapter(keywordAdapter);
        // Called once here so that an empty history starts hidden instead of showing an empty grid
        // under the recent label.
        onKeywordCountChanged(keywordAdapter.getItemCount());
    }

    @Override
    public void bindListeners() {
        binding.search.setOnClickListener(v -> search(binding.keyword.getText().toString()));
        binding.keyword.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action or an Enter key event starts a search; anything else
            // returns false, so the editor keeps its default handling of that action.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) return false;
            search(binding.keyword.getText().toString());
            return true;
        });
    }

    /** Searches for the keyword; an empty keyword is refused. */
    public void search(String text) {
        // Example: "  news " becomes "news". Input made only of spaces becomes empty and stops at
        // the toast below, with nothing dispatched and no screen opened.
        String keyword = text.trim();
        if (keyword.isEmpty()) {
            UiMessages.showToast(getString(R.string.search_keyword_empty));
            return;
        }
        new DispatchRunnable(this, keyword, 20).run();
        CollectActivity.start(this, keyword, false);
    }

    @Override
    public void onKeywordClick(String keyword) {
        // The box is filled first so that the field shows the keyword being searched, just as if
        // it had been typed.
        binding.keyword.setText(keyword);
        search(keyword);
    }

    /** The recent keywords show only while there are any. */
    public void onKeywordCountChanged(int count) {
        int visibility = count > 0 ? View.VISIBLE : View.GONE;
        binding.recent.setVisibility(visibility);
        binding.history.setVisibility(visibility);
    }
}
