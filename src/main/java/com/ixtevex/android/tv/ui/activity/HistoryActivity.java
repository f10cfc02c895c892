/*
 * Builds the history grid and hands loading to a HistoryCallback, run through ActionRunnable 23 on
 * the main thread. The adapter owns delete mode; the activity only reads it on Back and gives the
 * clear button to ActionClickListener 6.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import adapter.HistoryAdapter;
import androidx.viewbinding.ViewBinding;
import app.listener.ActionClickListener;
import app.util.ActionRunnable;
import base.BaseActivity;
import callback.HistoryCallback;
import decoration.SpaceItemDecoration;
import style.StyleUtils;

/**
 * The watch history of the current config in a grid. The clear button turns delete mode on (a
 * click then deletes one card), and in delete mode asks to clear everything; Back leaves delete
 * mode first.
 */
public class HistoryActivity extends BaseActivity {

    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        /**
         * Typed as View although built from a RecyclerView and an ImageView, so users cast back,
         * as initViews does.
         */
        public final View recycler;
        public final View clearButton;

        public Binding(LinearLayout root, RecyclerView recycler, ImageView clearButton) {
            this.root = root;
            this.recycler = recycler;
            this.clearButton = clearButton;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public Binding binding;
    public HistoryAdapter adapter;
    /** Set once playback from the history is allowed while the loader is restricted. */
    public boolean allowed;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_history, null, false);
        return binding = new Binding((LinearLayout) view, view.findViewById(R.id.recycler), view.findViewById(R.id.clear));
    }

    @Override
    public void initViews() {
        RecyclerView recycler = (RecyclerView) binding.recycler;
        // The grid's size doesn't depend on its items, and with no item animator a deleted card
        // disappears at once.
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(null);
        recycler.setAdapter(adapter = new HistoryAdapter(this));
        // One column count feeds both the layout and the spacing decoration, so gaps line up with
        // the columns.
        recycler.setLayoutManager(new GridLayoutManager(this, StyleUtils.getColumnCount()));
        recycler.addItemDecoration(new SpaceItemDecoration(StyleUtils.getColumnCount(), 16));
        // Posted rather than called, so loading starts on a later main-thread turn, after
        // initViews returns.
        App.postToMainThread(new ActionRunnable(new HistoryCallback(this), 23));
    }

    @Override
    public void bindListeners() {
        binding.clearButton.setOnClickListener(new ActionClickListener(this, 6));
    }

    @Override
    public void onBackPressed() {
        // In delete mode, Back only turns it off and the screen stays; a second Back leaves.
        if (adapter.deleteMode) adapter.setDeleteMode(false);
        else super.onBackPressed();
    }
}
