/*
 * Builds the main home as a vertical grid of leanback ListRows. setItems replaces every row with
 * one row of the given titles, then calls refreshHistory. refreshHistory adds, refreshes or
 * removes a single history row; that row shares one historyAdapter and one historyPresenter across
 * all calls. The fragment acts as listener for both presenters, and its click methods open the
 * player, a collect search or a delete confirmation that ConfirmDialogClickListener handles as
 * kind 3. Every public update checks binding for null, so calls that arrive before the view exists
 * are ignored.
 */
package ui.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.viewbinding.ViewBinding;

import com.fsttaf.viq.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import app.callback.ConfirmDialogClickListener;
import app.util.ResourceUtils;
import base.BaseFragment;
import app.model.SiteItem;
import model.VideoItem;
import presenter.HistoryPresenter;
import presenter.VideoPresenter;
import row.CardPresenter;
import row.RowPresenterSelector;

/**
 * The main home: the title, the featured title's description, a row of the home site's titles
 * and a row of the watch history (long press: delete mode).
 */
public class HomeFragment extends BaseFragment implements VideoPresenter.OnClickListener, HistoryPresenter.Listener {

    public Binding binding;
    /**
     * Set at the end of initView, once both adapters exist.
     */
    public boolean initialized;
    public ArrayObjectAdapter adapter;
    /**
     * Kept across setItems calls; getHistoryIndex finds the history row by identity with this
     * adapter.
     */
    public ArrayObjectAdapter historyAdapter;
    public HistoryPresenter historyPresenter;

    public static final class Binding extends HomeGridBinding {
        public final TextView description;

        Binding(LinearLayout root) {
            super(root);
            this.description = root.findViewById(R.id.description);
        }
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = new Binding((LinearLayout) inflater.inflate(R.layout.fragment_home, container, false));
    }

    @Override
    public void initView() {
        // The title gets the activity as its listener only when both sides have the matching
        // types; otherwise it has none.
        if (getActivity() instanceof CustomTitleView.Listener && binding.title instanceof CustomTitleView) {
            ((CustomTitleView) binding.title).setListener((CustomTitleView.Listener) getActivity());
        }
        RowPresenterSelector selector = new RowPresenterSelector();
        selector.addPresenter(new CardPresenter(16), VideoPresenter.class);
        selector.addPresenter(new CardPresenter(16), HistoryPresenter.class);
        adapter = new ArrayObjectAdapter(selector);
        // Created once here and reused by every later history refresh.
        historyPresenter = new HistoryPresenter(this);
        historyAdapter = new ArrayObjectAdapter(historyPresenter);
        binding.recycler.setAdapter(new ItemBridgeAdapter(adapter));
        binding.recycler.setVerticalSpacing(ResourceUtils.dpToPx(16));
        binding.progress.showProgress();
        initialized = true;
    }

    /** Shows the home site's titles (the first one is the featured title) and the history. */
    public void setItems(List<? extends SiteItem> items) {
        if (binding == null) return;
        // Clearing also drops the old history row. refreshHistory below therefore always finds
        // index -1 and appends a fresh history row after the titles row.
        adapter.clear();
        ArrayObjectAdapter videos = new ArrayObjectAdapter(new VideoPresenter(this));
        videos.addAll(0, items);
        adapter.add(new ListRow(videos));
        // An empty list blanks the description; with titles it is left as it was.
        if (items.isEmpty()) setDescription("");
        refreshHistory();
        binding.progress.showContent();
    }

    /** Reloads the history row from the records of the current config. */
    public void refreshHistory() {
        if (binding == null) return;
        List<VideoItem> records = new ArrayList<>();
        try {
            // Any failure while reading counts as no history, which removes the row below.
            records.addAll(VideoItem.getAll());
        } catch (Exception ignored) {
        }
        int index = getHistoryIndex();
        // No records: an existing history row is removed rather than shown empty.
        if (records.isEmpty()) {
            if (index >= 0) adapter.removeItems(index, 1);
            return;
        }
        // All history items are replaced; the row is appended only when it is not among the rows
        // yet, so repeated calls keep exactly one history row.
        historyAdapter.setItems(records, null);
        if (index < 0) adapter.add(new ListRow(historyAdapter));
    }

    /** The position of the history row among the rows, or -1 without one. */
    public int getHistoryIndex() {
        // Linear scan comparing each row's adapter by identity, not by equality.
        for (int i = 0; i < adapter.size(); i++) {
            Object row = adapter.get(i);
            if (row instanceof ListRow && ((ListRow) row).getAdapter() == historyAdapter) return i;
        }
        return -1;
    }

    /** Shows the featured title's description. */
    public void setDescription(String description) {
        if (binding != null) binding.description.setText(description);
    }

    @Override
    public void onItemClick(SiteItem item) {
        if (getActivity() != null) VideoActivity.start(getActivity(), item.getKey(), item.getId(), item.getName(), item.getPic());
    }

    @Override
    public boolean onItemLongClick(SiteItem item) {
        if (getActivity() != null) CollectActivity.start(getActivity(), item.getName(), false);
        return true;
    }

    @Override
    public void onRecordClick(VideoItem item) {
        if (getActivity() != null) VideoActivity.start(getActivity(), item.siteKey, item.vodId, item.vodName, item.vodPic);
    }

    @Override
    public void onRecordDelete() {
        if (getActivity() == null) return;
        // OK is handled by ConfirmDialogClickListener with kind 3; cancel has no listener and just
        // closes the dialog.
        new MaterialAlertDialogBuilder(getActivity())
                .setMessage(R.string.home_delete_history)
                .setPositiveButton(android.R.string.ok, new ConfirmDialogClickListener(this, 3))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onDeleteModeChanged() {
        // Rebinds every history card so each can redraw for the new delete mode; the item list
        // itself is unchanged.
        historyAdapter.notifyArrayItemRangeChanged(0, historyAdapter.size());
    }
}
