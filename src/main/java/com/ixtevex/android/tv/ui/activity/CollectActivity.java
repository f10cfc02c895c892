/*
 * Runs the keyword search on every searchable site at once, each on a background thread, and
 * gathers the answers on the main thread. pending counts the searches still out; each onResult
 * lowers it. When it reaches zero, the heading drops its searching note or says nothing was found.
 * Each site with items gets a row entry and its own VideoListFragment, kept at the same index in
 * results and fragments. select shows one fragment and hides the one shown before.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.List;

import app.bean.PageResult;
import app.spider.SiteModel;
import base.BaseActivity;
import config.ConfigRegistry;
import model.Site;
import ui.home.VideoListFragment;

/**
 * The results of a keyword across the searchable sites of the config: a row of the sites that
 * found something, and the chosen site's result grid ({@link VideoListFragment}, which loads more
 * pages as it is scrolled).
 */
public class CollectActivity extends BaseActivity {

    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final TextView result;
        public final RecyclerView recycler;

        Binding(View root) {
            this.root = (LinearLayout) root;
            this.result = root.findViewById(R.id.result);
            this.recycler = root.findViewById(R.id.recycler);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public Binding binding;
    public SiteModel viewModel;
    /**
     * results and fragments grow together, so row position i maps to fragments.get(i).
     */
    public final List<PageResult> results = new ArrayList<>();
    public final List<VideoListFragment> fragments = new ArrayList<>();
    /**
     * The grid now shown; null until the first site with items answers.
     */
    public VideoListFragment current;
    /**
     * Searches not yet answered; read and changed only on the main thread.
     */
    public int pending;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> siteAdapter;

    /** Opens the results of keyword; with finish set, the calling screen closes. */
    public static void start(Activity activity, String keyword, boolean finish) {
        activity.startActivity(new Intent(activity, CollectActivity.class).putExtra("keyword", keyword));
        if (finish) activity.finish();
    }

    public String getKeyword() {
        String keyword = getIntent().getStringExtra("keyword");
        // Gives an empty keyword when the extra is missing, so the heading and the searches still
        // have a string.
        return keyword == null ? "" : keyword;
    }

    @Override
    public ViewBinding createBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_collect, null, false));
    }

    @Override
    public void initViews() {
        binding.result.setText(getString(R.string.collect_title, getKeyword()) + "  " + getString(R.string.collect_searching));
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recycler.setAdapter(siteAdapter = new SiteAdapter());
        // All the site searches below go through this one view model from background threads.
        viewModel = new ViewModelProvider(this).get(SiteModel.class);
        search();
    }

    /** Searches every searchable site of the config for the first page of results. */
    public void search() {
        String keyword = getKeyword();
        for (Site site : ConfigRegistry.Holder.INSTANCE.getSites()) {
            if (!site.isSearchable()) continue;
            // Counted on the main thread before the task is queued. Answers are posted back to the
            // main thread, so none can run before this loop ends.
            pending++;
            App.executeAsync(() -> {
                PageResult result;
                try {
                    // Only page "1" is fetched here.
                    result = viewModel.searchContent(site, keyword, "1");
                } catch (Throwable e) {
                    // Any Throwable counts as no answer, so pending still goes down for that site.
                    result = null;
                }
                // Copied into an effectively final local because the lambda can't capture result,
                // which is assigned in two places.
                PageResult found = result;
                App.postToMainThread(() -> onResult(found));
            });
        }
        // With no searchable site, one onResult(null) finishes the heading as empty; max(0, ...)
        // keeps pending at 0.
        if (pending == 0) onResult(null);
    }

    /** A site answered: a site that found something joins the row and gets a result grid. */
    public void onResult(PageResult result) {
        // Answers that arrive after the screen closes are dropped before touching fragments or
        // views.
        if (isFinishing() || isDestroyed()) return;
        pending = Math.max(0, pending - 1);
        // A missing site or an empty item list only counts down; that site never appears in the
        // row.
        if (result != null && result.getSite() != null && !result.items.isEmpty()) {
            VideoListFragment fragment = new VideoListFragment();
            Bundle args = new Bundle();
            args.putString("keyword", getKeyword());
            fragment.setArguments(args);
            // The page itself is set on the field, not put in the bundle; only the keyword goes
            // through the arguments.
            fragment.dataGroup = result;
            results.add(result);
            fragments.add(fragment);
            siteAdapter.notifyItemInserted(results.size() - 1);
            // Only the first site with results is shown automatically; later ones wait for focus
            // or a click.
            if (current == null) select(0);
        }
        if (pending == 0) {
            String title = getString(R.string.collect_title, getKeyword());
            // Example: three searchable sites, two with items. After the third answer pending is 0
            // and the heading shows only the title.
            binding.result.setText(results.isEmpty() ? title + "  " + getString(R.string.collect_empty) : title);
        }
    }

    /** Shows the result grid of the site at position. */
    public void select(int position) {
        VideoListFragment fragment = fragments.get(position);
        // Selecting the grid already shown does nothing; this happens on every click of a focused
        // entry, since focus already selected it.
        if (fragment == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) transaction.hide(current);
        // Each fragment is added once and later only hidden or shown, so switching sites keeps
        // each grid's view instead of rebuilding it.
        if (fragment.isAdded()) transaction.show(fragment);
        else transaction.add(R.id.container, fragment);
        // commitNow applies at once, so isAdded() is already true at the next select.
        transaction.commitNow();
        current = fragment;
    }

    private final class SiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_keyword, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PageResult result = results.get(position);
            ((TextView) holder.itemView).setText(result.getSite().getName() + " (" + result.items.size() + ")");
            // The position is read when clicked rather than at bind time, so it stays right after
            // later insertions.
            holder.itemView.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
            holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
                // Focus alone selects, so moving along the row with the remote switches grids.
                if (hasFocus) select(holder.getBindingAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }
}
