/*
 * Shows a site's items as a vertical grid of ListRows, each holding at most the configured column
 * count of SiteItem cards. setupGrid creates rowAdapter and the SiteModel observer. Each observed
 * result that has a site replaces dataGroup and is appended by bindItems, which fills the last row
 * before building new ones. onKeywordChanged submits a ContentQueryTask against the same result
 * and sets the load listener's loading flag, which the observer clears.
 */
package ui.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.bean.PageResult;
import app.model.SiteItem;
import bean.VodItem;
import bean.VodResult;
import app.collection.ListUtils;
import app.spider.ContentQueryTask;
import app.spider.SiteModel;
import style.StyleUtils;
import app.ui.VodFragmentBinding;
import app.util.ResourceUtils;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.VodActivity;
import com.ixtevex.android.tv.ui.custom.CustomVerticalGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.base.BaseFragment;
import ui.presenter.SiteItemPresenter;
import row.RowPresenterSelector;
import ui.widget.LoadMoreListener;
import row.CardPresenter;

public class VideoListFragment extends BaseFragment implements LoadMoreListener.Callback, SiteItemPresenter.OnItemListener {

    public static final int START_INDEX = 0;
    public VodFragmentBinding binding;
    public SiteModel viewModel;
    public ArrayObjectAdapter gridAdapter;
    public ArrayObjectAdapter rowAdapter;
    public String keyword;
    /**
     * Latest result that has a site. While it is null, updateRows and onKeywordChanged do nothing.
     */
    public PageResult dataGroup;
    public LoadMoreListener selectionListener;

    @Override
    public final void updateRows() {
        if (dataGroup == null) return;
        // A null item list is passed on as an empty one.
        List<SiteItem> items = dataGroup.items != null ? dataGroup.items : new ArrayList<>();
        bindItems(items);
    }

    @Override
    public final void setupGrid() {
        RowPresenterSelector gridPresenter = new RowPresenterSelector();
        gridPresenter.addPresenter(new CardPresenter(16), SiteItemPresenter.class);
        rowAdapter = new ArrayObjectAdapter(gridPresenter);
        ((CustomVerticalGridView) binding.recycler).setAdapter(new ItemBridgeAdapter(rowAdapter));
        ((CustomVerticalGridView) binding.recycler).setHeader(getActivity().findViewById(R.id.result), getActivity().findViewById(R.id.recycler));
        ((CustomVerticalGridView) binding.recycler).addOnScrollListener(selectionListener = new LoadMoreListener(this));
        ((CustomVerticalGridView) binding.recycler).setVerticalSpacing(ResourceUtils.dpToPx(16));
        // The model is scoped to this fragment, and the observer is bound to the fragment's
        // lifecycle.
        viewModel = new ViewModelProvider(this).get(SiteModel.class);
        viewModel.result.observe(this, (entry) -> {
            if (entry != null && entry.getSite() != null) { dataGroup = entry; updateRows(); }
            // Every emission clears the loading flag, including one that is null or has no site
            // and is therefore not shown.
            selectionListener.loading = false;
        });
    }

    /**
     * Appends items, filling the last row first. For example, with 5 columns, a last row of 3 and
     * 7 new items: 2 items complete that row. The recursive call then gets the other 5, finds the
     * row full because 5 - 5 leaves 0, and builds one new row of 5.
     */
    public final void bindItems(List<SiteItem> items) {
        boolean finishedThisRow = false;
        // If there is no row yet, or there are no items, the code goes straight to building new
        // rows.
        if (gridAdapter != null && items.size() != 0) {
            int itemsRemaining = StyleUtils.getColumnCount() - gridAdapter.size();
            if (itemsRemaining != 0) {
                // Add to current row
                int itemsThisRow = Math.min(itemsRemaining, items.size());
                // Copies are made because subList returns a view backed by items.
                gridAdapter.addAll(gridAdapter.size(), new ArrayList<>(items.subList(0, itemsThisRow))); // current row
                bindItems(new ArrayList<>(items.subList(itemsThisRow, items.size()))); // next row
                finishedThisRow = true;
            }
        }
        // New rows are added only while the activity is attached and not finishing; otherwise the
        // items are not shown.
        if (!finishedThisRow && getActivity() != null && !getActivity().isFinishing()) {
            // Build a new row
            List<ListRow> rows = new ArrayList<>();
            for (List<SiteItem> entry : ListUtils.partition(items, StyleUtils.getColumnCount())) {
                // gridAdapter ends up pointing at the last row built, which is the row the next
                // call tops up.
                gridAdapter = new ArrayObjectAdapter(new SiteItemPresenter(this));
                gridAdapter.setItems(entry, null);
                rows.add(new ListRow(gridAdapter));
            }
            // Rows are appended after the existing ones, so earlier pages stay in place.
            rowAdapter.addAll(rowAdapter.size(), rows); // append
        }
    }

    @Override
    public final void onItemClicked(SiteItem item) {
        // RESULT_OK is set before either branch navigates.
        getActivity().setResult(Activity.RESULT_OK);
        // A folder opens VodActivity with one folder-marked type that carries the item's id and
        // name. Any other item opens VideoActivity directly.
        if (item.isFolder()) {
            VodResult result = new VodResult();
            VodItem type = new VodItem();
            type.markFolder();
            type.setTypeId(item.getId());
            type.setTypeName(item.getName());
            result.setTypes(Arrays.asList(new VodItem[]{type}));
            VodActivity.start(getActivity(), item.getKey(), result);
        } else {
            VideoActivity.start(getActivity(), item.getKey(), item.getId(), item.getName(), item.getPic(), null, false, false, true);
        }
    }

    @Override
    public final boolean onItemLongClicked(SiteItem item) {
        return false;
    }

    @Override
    public final void onKeywordChanged(String keyword) {
        // No query runs before the first result, or while the current site's key is "all".
        if (dataGroup == null || "all".equals(dataGroup.getSite().getKey())) return;
        // Only the first call reads the keyword from the arguments. After that, the stored keyword is
        // reused.
        String kw = this.keyword != null ? this.keyword : getArguments().getString("keyword");
        // The task is submitted against viewModel.result, which is the LiveData observed in
        // setupGrid. The assignment stores the resolved keyword in the field during the call.
        viewModel.execute(viewModel.result, new ContentQueryTask(viewModel, dataGroup.getSite(), this.keyword = kw, keyword));
        // Set after the query is submitted. The observer clears it on the next emission.
        selectionListener.loading = true;
    }


    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // binding is null until createBinding runs. The grid stops scrolling only when the
        // fragment becomes hidden.
        if (binding != null && !visible) ((CustomVerticalGridView) binding.recycler).stopScroll();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept in a field because setupGrid and onVisibilityChanged reach the
        // recycler through it.
        binding = VodFragmentBinding.inflate(inflater, container);
        return binding;
    }
}
