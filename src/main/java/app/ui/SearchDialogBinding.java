/*
 * Holds the danmaku search dialog's views behind the ViewBinding interface: an input, scan and
 * search buttons, a progress bar, an empty-state layout and the result list. The caller finds each
 * view; getRoot returns the outer layout.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of dialog_danmu_search.
 */
public final class SearchDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView btnScan;
    public final TextView btnSearch;
    public final LinearLayout emptyState;
    public final ProgressBar loadingProgress;
    public final EditText searchInput;
    public final RecyclerView resultList;

    /**
     * btnScan and btnSearch are adjacent TextView parameters, so swapping them at a call site
     * still compiles but wires the wrong buttons.
     */
    public SearchDialogBinding(LinearLayout root, TextView btnScan, TextView btnSearch, LinearLayout emptyState, ProgressBar loadingProgress, EditText searchInput, RecyclerView resultList) {
        this.root = root;
        this.btnScan = btnScan;
        this.btnSearch = btnSearch;
        this.emptyState = emptyState;
        this.loadingProgress = loadingProgress;
        this.searchInput = searchInput;
        this.resultList = resultList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
