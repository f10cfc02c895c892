/*
 * The arguments carry the site key, type id, filter params and filters as JSON, and createBinding
 * restores them. setupGrid builds the row adapter, the filter rows and the load-more listener, and
 * updateRows starts the first load. Each load asks SiteModel for one page on the content LiveData.
 * onContent clears the old title rows for page 1, then fills rows of the current column count.
 * Filter clicks rewrite params and reload from page 1, while folder clicks push typeId onto
 * history and reload. While shown, the filter rows always sit at the top of the row adapter.
 */
package fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomVerticalGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.SiteItem;
import app.collection.ListUtils;
import app.spider.SiteModel;
import style.StyleUtils;
import app.ui.FilterItemBinding;
import app.ui.VodFragmentBinding;
import app.util.ResourceUtils;
import bean.VodFilter;
import common.ProgressBinding;
import model.HomeResult;
import prefs.AppPreferences;
import ui.base.BaseFragment;
import ui.presenter.SiteItemPresenter;
import row.RowPresenterSelector;
import ui.widget.LoadMoreListener;
import row.CardPresenter;

/**
 * One category page of the category screen: the category's titles from its site, page by page,
 * narrowed by the chosen filter values. The filter panel (a row of values per filter) shows above
 * the titles while it is toggled on; a chosen value is kept in the preference
 * {@code filter_<key>_<typeId>}. A folder title opens inside the page, and {@link #history}
 * keeps the folders left behind.
 */
public class VodFragment extends BaseFragment implements SiteItemPresenter.OnItemListener, LoadMoreListener.Callback {

    /** A value of a filter, as a chip of the filter panel. */
    public static final class FilterValue {
        public final VodFilter filter;
        public final VodFilter.Value value;

        FilterValue(VodFilter filter, VodFilter.Value value) {
            this.filter = filter;
            this.value = value;
        }
    }

    /** The folders left behind, the latest last. */
    public final List<String> history = new ArrayList<>();
    public VodFragmentBinding binding;
    public SiteModel viewModel;
    public final MutableLiveData<HomeResult> content = new MutableLiveData<>();
    /**
     * Chosen filter values, keyed by filter key. A key that is absent means that filter's empty
     * value is chosen.
     */
    public HashMap<String, String> params = new HashMap<>();
    public List<VodFilter> filters = new ArrayList<>();
    public String typeId;
    public int page;
    /**
     * False once a page came back empty or the last page was reached; onKeywordChanged then stops
     * paging.
     */
    public boolean hasMore = true;

    private ArrayObjectAdapter rowAdapter;
    /**
     * The bottom title row, topped up before new rows are added. It is reset to null by each
     * page-1 load.
     */
    private ArrayObjectAdapter lastRow;
    /**
     * One row per filter, built once in setupGrid and inserted at, or removed from, the top of
     * rowAdapter as a block.
     */
    private final List<ListRow> filterRows = new ArrayList<>();
    private boolean filterShown;
    private LoadMoreListener loadMore;

    public static VodFragment newInstance(String key, String typeId, HashMap<String, String> params, List<VodFilter> filters, boolean folder) {
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("typeId", typeId);
        args.putSerializable("params", params);
        args.putString("filters", new Gson().toJson(filters));
        args.putBoolean("folder", folder);
        VodFragment fragment = new VodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public String getKey() {
        return getArguments().getString("key");
    }

    private String getTypeKey() {
        // e.g. key "s1" and typeId "5" give filter_s1_5. This reads the original typeId argument,
        // not the current folder.
        return "filter_" + getKey() + "_" + getArguments().getString("typeId");
    }

    @Override
    @SuppressWarnings("unchecked")
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Bundle args = getArguments();
        typeId = args.getString("typeId");
        HashMap<String, String> saved = (HashMap<String, String>) args.getSerializable("params");
        if (saved != null) params = new HashMap<>(saved);
        // Gson gives null for a null or empty string, which keeps the empty default list.
        List<VodFilter> list = new Gson().fromJson(args.getString("filters"), new TypeToken<List<VodFilter>>() {}.getType());
        if (list != null) filters = list;
        return binding = VodFragmentBinding.inflate(inflater, container);
    }

    @Override
    public void setupGrid() {
        RowPresenterSelector selector = new RowPresenterSelector();
        selector.addPresenter(new CardPresenter(16), SiteItemPresenter.class);
        selector.addPresenter(new CardPresenter(8), FilterPresenter.class);
        rowAdapter = new ArrayObjectAdapter(selector);
        CustomVerticalGridView grid = (CustomVerticalGridView) binding.recycler;
        grid.setAdapter(new ItemBridgeAdapter(rowAdapter));
        grid.setVerticalSpacing(ResourceUtils.dpToPx(16));
        grid.addOnScrollListener(loadMore = new LoadMoreListener(this));
        for (VodFilter filter : filters) {
            ArrayObjectAdapter values = new ArrayObjectAdapter(new FilterPresenter());
            for (VodFilter.Value value : filter.getValue()) values.add(new FilterValue(filter, value));
            filterRows.add(new ListRow(values));
        }
        viewModel = new ViewModelProvider(this).get(SiteModel.class);
        // The fragment is the lifecycle owner, so results are delivered only while it is at least
        // started.
        content.observe(this, this::onContent);
    }

    @Override
    public void updateRows() {
        refresh();
    }

    /** Loads the first page of the current folder again. */
    public void refresh() {
        page = 1;
        hasMore = true;
        load();
    }

    private void load() {
        // Nothing loads before setupGrid has created the view model.
        if (viewModel == null) return;
        // The spinner shows only for the first page; later pages append without it.
        if (page == 1) setProgress(true);
        loadMore.loading = true;
        String key = getKey();
        String tid = typeId;
        String pg = String.valueOf(page);
        // Key, type id, page and a copy of params are fixed now. The background call therefore
        // sees this request's values even if the fields change meanwhile.
        HashMap<String, String> extend = new HashMap<>(params);
        viewModel.execute(content, () -> viewModel.categoryContent(key, tid, pg, true, extend));
    }

    private void setProgress(boolean visible) {
        ((ProgressBinding) binding.progress).rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onContent(HomeResult result) {
        setProgress(false);
        loadMore.loading = false;
        // A null result counts as an empty page.
        List<SiteItem> items = result == null ? new ArrayList<>() : result.getList();
        if (page == 1) {
            // Page 1 removes every row below the filter panel, e.g. with 3 filter rows shown and
            // 10 rows in all, 7 rows go from index 3.
            rowAdapter.removeItems(filterShown ? filterRows.size() : 0, rowAdapter.size() - (filterShown ? filterRows.size() : 0));
            lastRow = null;
        }
        // A page count of 0 sets no limit, so only an empty page stops paging; e.g. page 3 of 3
        // sets hasMore false. result is non-null here whenever items is non-empty.
        hasMore = !items.isEmpty() && (result.getPageCount() == 0 || page < result.getPageCount());
        addItems(items);
    }

    /** Tops up the last row of titles, then adds rows of the column count. */
    private void addItems(List<SiteItem> items) {
        int columns = StyleUtils.getColumnCount();
        int start = 0;
        // The gap in the last row is filled first. e.g. with 5 columns, a last row of 3 and 7 new
        // items, 2 fill that row and 5 start a new one.
        if (lastRow != null && lastRow.size() < columns) {
            start = Math.min(columns - lastRow.size(), items.size());
            // subList is a view of items, so it is copied before being handed to the adapter.
            lastRow.addAll(lastRow.size(), new ArrayList<>(items.subList(0, start)));
        }
        for (List<SiteItem> part : ListUtils.partition(items.subList(start, items.size()), columns)) {
            lastRow = new ArrayObjectAdapter(new SiteItemPresenter(this));
            lastRow.addAll(0, part);
            rowAdapter.add(new ListRow(lastRow));
        }
    }

    @Override
    public void onKeywordChanged(String ignored) {
        if (!hasMore) return;
        page++;
        load();
    }

    /** Shows or hides the filter panel above the titles. */
    public void setFilterVisible(Boolean visible) {
        boolean show = visible != null && visible;
        // Nothing changes before setupGrid or when the panel is already in the requested state, so
        // the filter rows are never added twice.
        if (rowAdapter == null || show == filterShown) return;
        filterShown = show;
        // Filter rows go at index 0, which is why onContent's page-1 reset keeps the first
        // filterRows.size() rows.
        if (show) rowAdapter.addAll(0, filterRows);
        else rowAdapter.removeItems(0, filterRows.size());
        if (show) binding.recycler.requestFocus();
    }

    /** Chooses a filter value: the titles are loaded again with it, and the choice is kept. */
    public void onFilterClick(FilterValue chip) {
        String key = chip.filter.getKey();
        String value = chip.value.getV();
        // Clicking the chosen value again, or the empty value, clears the filter; e.g. choosing
        // "2020" twice removes the key.
        if (value.isEmpty() || value.equals(params.get(key))) params.remove(key);
        else params.put(key, value);
        // The choice is recorded on the filter itself, as "" when cleared, so the saved filter
        // JSON carries it.
        chip.filter.setInit(params.containsKey(key) ? value : "");
        AppPreferences.put(getTypeKey(), new Gson().toJson(filters));
        for (ListRow row : filterRows) {
            ArrayObjectAdapter values = (ArrayObjectAdapter) row.getAdapter();
            // Every chip is rebound, because choosing one value unmarks the others in its row.
            values.notifyArrayItemRangeChanged(0, values.size());
        }
        refresh();
    }

    /** A long Back returns to the category's top folder; false when already there. */
    public boolean onLongBack() {
        if (history.isEmpty()) return false;
        // The first history entry is the folder the page started from; the later entries are
        // dropped.
        typeId = history.get(0);
        history.clear();
        refresh();
        return true;
    }

    /** Returns to the folder before the current one. */
    public void goBack() {
        if (history.isEmpty()) return;
        // Pops the latest entry, e.g. history [a, b] with current folder c goes back to b and
        // leaves [a].
        typeId = history.remove(history.size() - 1);
        refresh();
    }

    @Override
    public void onItemClicked(SiteItem item) {
        if (item.isFolder()) {
            // The current folder is pushed before moving, so goBack and onLongBack can return to
            // it.
            history.add(typeId);
            typeId = item.getId();
            refresh();
            return;
        }
        Activity activity = getActivity();
        if (activity != null) VideoActivity.start(activity, item.getKey(), item.getId(), item.getName(), item.getPic());
    }

    @Override
    public boolean onItemLongClicked(SiteItem item) {
        Activity activity = getActivity();
        if (activity != null) CollectActivity.start(activity, item.getName(), false);
        return true;
    }

    /** A chip of the filter panel; the chosen value of its filter is marked. */
    public final class FilterPresenter extends Presenter {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new ViewHolder(FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent).getRoot());
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, Object object) {
            FilterValue chip = (FilterValue) object;
            TextView view = (TextView) holder.view;
            view.setText(chip.value.getN());
            String chosen = params.get(chip.filter.getKey());
            // With no chosen value, the chip with the empty value is marked; otherwise the chip
            // whose value matches is marked.
            view.setActivated(chosen == null ? chip.value.getV().isEmpty() : chosen.equals(chip.value.getV()));
            // Set on every bind and cleared on unbind, so a recycled view never fires for a chip
            // it no longer shows.
            view.setOnClickListener(v -> onFilterClick(chip));
        }

        @Override
        public void onUnbindViewHolder(ViewHolder holder) {
            holder.view.setOnClickListener(null);
        }
    }
}
