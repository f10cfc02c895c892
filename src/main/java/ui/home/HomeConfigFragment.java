/*
 * initView wires the five-column grid and the history button, then calls loadContent. loadContent
 * leaves the progress view up and can be called again later while HomeConfigRepository has no
 * entries. onConfigClick picks the target from an entry's parameter. It loads another config first
 * only when the entry's config id differs from ConfigRegistry's current one; in that case it shows
 * a loading indicator and hands the title over to HomeVideoLauncher.
 */
package ui.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.viewbinding.ViewBinding;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.WebActivity;

import java.util.List;

import config.ConfigRegistry;
import app.listener.ActionClickListener;
import app.preplay.HomeConfigRepository;
import app.util.ResourceUtils;
import app.util.UiMessages;
import base.BaseFragment;
import model.ShowItem;
import presenter.HomeConfigPresenter;

/**
 * The grid home (layout mode 4): the backend's home-config entries as a grid of cards, and a
 * history button. An entry's parameter says what it opens: "live...===..." live TV,
 * "web===url" a web page, "videoId|configId===siteKey" a title (switching config first when
 * needed); any other entry searches for its title.
 */
public class HomeConfigFragment extends BaseFragment {

    public static final int DEFAULT_POSITION = 0;
    private static final int COLUMNS = 5;

    /**
     * Set by createBinding; loadContent checks it for null, so a call before the view exists does
     * nothing.
     */
    public Binding binding;
    public ArrayObjectAdapter adapter;
    /**
     * Set once the grid has received a non-empty list; nothing here clears it.
     */
    public boolean contentLoaded;

    public static final class Binding extends HomeGridBinding {
        public final TextView history;

        Binding(LinearLayout root) {
            super(root);
            this.history = root.findViewById(R.id.history);
        }
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = new Binding((LinearLayout) inflater.inflate(R.layout.fragment_home_config, container, false));
    }

    @Override
    public void initView() {
        adapter = new ArrayObjectAdapter(new HomeConfigPresenter(this));
        binding.recycler.setNumColumns(COLUMNS);
        binding.recycler.setAdapter(new ItemBridgeAdapter(adapter));
        binding.recycler.setVerticalSpacing(ResourceUtils.dpToPx(16));
        binding.recycler.setHorizontalSpacing(ResourceUtils.dpToPx(16));
        binding.recycler.setOnChildViewHolderSelectedListener(new HomeRowSelectedListener(this));
        // Kind 99 goes to app.listener.ActionClickListener, not to the ui.home class of the same
        // name.
        binding.history.setOnClickListener(new ActionClickListener(this, 99));
        binding.progress.showProgress();
        loadContent();
    }

    /** Fills the grid with the backend's home-config entries, once they are there. */
    public void loadContent() {
        if (binding == null) return;
        List<Adm.DataBean.HomeConfigBean> list = HomeConfigRepository.getList();
        // An empty or missing list leaves the progress view showing and contentLoaded false, so a
        // later call can still fill the grid.
        if (list == null || list.isEmpty()) return;
        // With a null diff callback the adapter replaces all its items at once.
        adapter.setItems(list, null);
        contentLoaded = true;
        binding.progress.showContent();
    }

    /** Redraws the cards (not while the grid lays them out: that layout binds them anyway). */
    public void refreshRows() {
        // RecyclerView rejects change notifications during a layout pass, hence the early return.
        if (binding.recycler.isComputingLayout()) return;
        adapter.notifyArrayItemRangeChanged(0, adapter.size());
    }

    public void onConfigClick(Adm.DataBean.HomeConfigBean bean) {
        Activity activity = getActivity();
        if (activity == null) return;
        String title = bean.getTitle();
        // A null parameter becomes empty, so it skips every '===' branch and ends in the title
        // search.
        String parameter = bean.getParameter() == null ? "" : bean.getParameter();
        if (parameter.contains("===")) {
            // For example, '12|3===siteA' splits into ['12|3', 'siteA'].
            String[] split = parameter.split("===");
            // The live and web prefixes are tested on the whole parameter, so 'live===x' opens
            // live TV whatever follows the separator.
            if (parameter.startsWith("live")) {
                LiveActivity.start(activity);
                return;
            }
            if (parameter.startsWith("web")) {
                // 'web===' alone splits to just ['web'] because trailing empty strings are
                // dropped, and it opens an empty URL.
                WebActivity.start(activity, split.length > 1 ? split[1] : "");
                return;
            }
            // Needs a '|' before the separator and a site key after it. For '12|3===siteA', ids is
            // ['12', '3'], the config id is 3 and the video id is 12.
            if (split[0].contains("|") && split.length > 1) {
                String[] ids = split[0].split("\\|");
                // An id that ShowItem.find does not know falls through to the title search below.
                ShowItem site = ShowItem.find(Integer.parseInt(ids[1]));
                if (site != null) {
                    // Only a config other than the current one is loaded first; HomeVideoLauncher
                    // gets the site key, the video id, the title and the cover to open once the
                    // load ends.
                    if (Integer.parseInt(ids[1]) != ConfigRegistry.getCurrentId()) {
                        UiMessages.showLoading(activity);
                        ConfigRegistry.load(site, new HomeVideoLauncher(this, split[1], ids[0], title, bean.getCoverimage()));
                    } else {
                        // Same config: the title opens at once, with no loading indicator.
                        VideoActivity.start(activity, split[1], ids[0], title, bean.getCoverimage());
                    }
                    return;
                }
            }
        }
        // Also reached for a '|' entry whose config id is unknown, and for one with no site key
        // after the separator.
        CollectActivity.start(activity, title, false);
    }
}
