/*
 * Builds the comprehensive home tab: a three-slot poster wall, history and keep lists, a hot
 * ranking list and a leanback grid of video cards. createBinding must succeed before anything else
 * runs, because every other method reaches views through binding. initView wires the adapters and
 * click handlers, then sets initialized. loadPosters and onConfigItemClick both read
 * HomeConfigRepository's list behind the app_e preference, so poster slot i and click index i
 * point at the same list position. onResume reloads the history and keep lists, and VideoPresenter
 * card clicks open VideoActivity or CollectActivity.
 */
package ui.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fsttaf.viq.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.WebActivity;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

import adapter.CardAdapter;
import adapter.RankingAdapter;
import adapter.VideoCardHolder;
import androidx.viewbinding.ViewBindings;
import config.ConfigRegistry;
import app.preplay.HomeConfigRepository;
import app.preplay.PreplayUtils;
import app.ui.FragmentHomeComprehensiveBinding;
import app.image.ImageLoader;
import app.util.ResourceUtils;
import app.util.UiMessages;
import base.BaseFragment;
import model.KeepEntry;
import model.ShowItem;
import app.model.SiteItem;
import model.VideoItem;
import prefs.AppPreferences;
import presenter.VideoPresenter;
import row.CardPresenter;
import row.RowPresenterSelector;

/**
 * Adapters and flags are public fields shared by the methods below; each method except
 * createBinding assumes binding is already assigned.
 */
public class HomeComprehensiveFragment extends BaseFragment implements VideoPresenter.OnClickListener {

    /**
     * Assigned only when every required child view is found; it stays null if createBinding
     * throws.
     */
    public FragmentHomeComprehensiveBinding binding;
    public static final int DEFAULT_POSITION = 0;
    
    /**
     * Feeds the grid in binding.recycler through the ItemBridgeAdapter built in initView.
     */
    public ArrayObjectAdapter contentAdapter;
    /**
     * Attached to hotRankingList in initView.
     */
    public CardAdapter cardAdapter;
    /**
     * Attached to historyList; loadHistory replaces its items with at most three entries.
     */
    public VideoCardHolder historyAdapter;
    /**
     * Attached to keepList; loadRanking fills it with at most three KeepEntry rows.
     */
    public RankingAdapter rankingAdapter;
    /**
     * Set to true by loadPosters once app_e is on and the config list has at least one entry;
     * nothing in this class sets it back to false.
     */
    public boolean hasPosters = false;
    /**
     * Set at the end of initView; onResume checks it so the list loads never touch adapters that
     * are still null.
     */
    public boolean initialized;

    /**
     * Inflates without attaching to container. The card, header and mainLayout views are only
     * checked for presence. The binding receives the root cast to RelativeLayout, the three lists,
     * the nine poster views, progressLayout and recycler.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_home_comprehensive, container, false);
        // Each required child view is looked up in turn; the id of the first missing one is reported
        int id = R.id.history_card;
        if (ViewBindings.findChildViewById(root, R.id.history_card) != null) {
            id = R.id.history_header;
            if (ViewBindings.findChildViewById(root, R.id.history_header) != null) {
                id = R.id.history_list;
                RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.history_list);
                if (historyList != null) {
                    id = R.id.hot_ranking_card;
                    if (ViewBindings.findChildViewById(root, R.id.hot_ranking_card) != null) {
                        id = R.id.hot_ranking_header;
                        if (ViewBindings.findChildViewById(root, R.id.hot_ranking_header) != null) {
                            id = R.id.hot_ranking_list;
                            RecyclerView hotRankingList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.hot_ranking_list);
                            if (hotRankingList != null) {
                                id = R.id.keep_card;
                                if (ViewBindings.findChildViewById(root, R.id.keep_card) != null) {
                                    id = R.id.keep_header;
                                    if (ViewBindings.findChildViewById(root, R.id.keep_header) != null) {
                                        id = R.id.keep_list;
                                        RecyclerView keepList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.keep_list);
                                        if (keepList != null) {
                                            id = R.id.mainLayout;
                                            if (ViewBindings.findChildViewById(root, R.id.mainLayout) != null) {
                                                id = R.id.poster_large;
                                                RelativeLayout posterLarge = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.poster_large);
                                                if (posterLarge != null) {
                                                    id = R.id.poster_large_img;
                                                    ShapeableImageView posterLargeImg = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.poster_large_img);
                                                    if (posterLargeImg != null) {
                                                        id = R.id.poster_large_text;
                                                        TextView posterLargeText = (TextView) ViewBindings.findChildViewById(root, R.id.poster_large_text);
                                                        if (posterLargeText != null) {
                                                            id = R.id.poster_small_1;
                                                            RelativeLayout posterSmall1 = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.poster_small_1);
                                                            if (posterSmall1 != null) {
                                                                id = R.id.poster_small_1_img;
                                                                ShapeableImageView posterSmall1Img = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.poster_small_1_img);
                                                                if (posterSmall1Img != null) {
                                                                    id = R.id.poster_small_1_text;
                                                                    TextView posterSmall1Text = (TextView) ViewBindings.findChildViewById(root, R.id.poster_small_1_text);
                                                                    if (posterSmall1Text != null) {
                                                                        id = R.id.poster_small_2;
                                                                        RelativeLayout posterSmall2 = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.poster_small_2);
                                                                        if (posterSmall2 != null) {
                                                                            id = R.id.poster_small_2_img;
                                                                            ShapeableImageView posterSmall2Img = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.poster_small_2_img);
                                                                            if (posterSmall2Img != null) {
                                                                                id = R.id.poster_small_2_text;
                                                                                TextView posterSmall2Text = (TextView) ViewBindings.findChildViewById(root, R.id.poster_small_2_text);
                                                                                if (posterSmall2Text != null) {
                                                                                    id = R.id.progressLayout;
                                                                                    ProgressLayout progressLayout = (ProgressLayout) ViewBindings.findChildViewById(root, R.id.progressLayout);
                                                                                    if (progressLayout != null) {
                                                                                        id = R.id.recycler;
                                                                                        VerticalGridView recycler = (VerticalGridView) ViewBindings.findChildViewById(root, R.id.recycler);
                                                                                        if (recycler != null) {
                                                                                            binding = new FragmentHomeComprehensiveBinding((RelativeLayout) root,
                                                                                                    historyList, hotRankingList, keepList, posterLarge, posterLargeImg,
                                                                                                    posterLargeText, posterSmall1, posterSmall1Img, posterSmall1Text, posterSmall2,
                                                                                                    posterSmall2Img, posterSmall2Text, progressLayout, recycler);
                                                                                            return binding;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so a missing history_list yields a
        // message ending in id/history_list, and the exception aborts view creation.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        binding.progressLayout.setState(2);
        // Grid contents do not change the RecyclerView's own size, so layout can skip re-measuring
        // it when the adapter changes.
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setOnChildViewHolderSelectedListener(new GridScrollListener(this));
        
        // 初始化热门排行适配器
        cardAdapter = new CardAdapter(getActivity());
        binding.hotRankingList.setAdapter(cardAdapter);
        binding.hotRankingList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        
        // 初始化历史记录适配器
        historyAdapter = new VideoCardHolder(getActivity());
        binding.historyList.setAdapter(historyAdapter);
        binding.historyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        
        // 初始化片单适配器
        rankingAdapter = new RankingAdapter(getActivity());
        binding.keepList.setAdapter(rankingAdapter);
        binding.keepList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // contentAdapter feeds the grid through ItemBridgeAdapter, so items added to it appear
        // without touching the RecyclerView directly.
        RowPresenterSelector ps = new RowPresenterSelector();
        ps.addPresenter(new CardPresenter(16), VideoPresenter.class);
        contentAdapter = new ArrayObjectAdapter(ps);
        binding.recycler.setAdapter(new ItemBridgeAdapter(contentAdapter));
        // Spacing is given in pixels, so the 16 dp is converted first.
        binding.recycler.setVerticalSpacing(ResourceUtils.dpToPx(16));
        
        // 设置海报墙点击事件
        binding.posterLarge.setOnClickListener(v -> onConfigItemClick(0));
        binding.posterSmall1.setOnClickListener(v -> onConfigItemClick(1));
        binding.posterSmall2.setOnClickListener(v -> onConfigItemClick(2));
        
        // Set last, so onResume loads data only after every adapter above exists.
        initialized = true;
    }

    /**
     * Shows up to the first three home config entries on the poster wall. It does nothing while
     * the app_e preference is the string false (also its default), or while the repository list is
     * null or empty.
     */
    public final void loadPosters() {
        if (AppPreferences.get("app_e", "false").equals("false")) {
            return;
        }
        List<Adm.DataBean.HomeConfigBean> list = HomeConfigRepository.getList();
        if (list == null || list.size() <= 0) {
            return;
        }
        
        hasPosters = true;
        
        // 加载前3项海报
        int loadCount = Math.min(list.size(), 3);
        for (int i = 0; i < loadCount; i++) {
            Adm.DataBean.HomeConfigBean item = list.get(i);
            switch (i) {
                case 0:
                    // The title is set even when the cover is null or empty; in that case the
                    // image view is left unchanged. The loader gets the title plus an absolute URL
                    // built from the cover path.
                    binding.posterLargeText.setText(item.getTitle());
                    if (item.getCoverimage() != null && !item.getCoverimage().isEmpty()) {
                        ImageLoader.load(item.getTitle(), PreplayUtils.absoluteUrl(item.getCoverimage()), binding.posterLargeImg);
                    }
                    break;
                case 1:
                    binding.posterSmall1Text.setText(item.getTitle());
                    if (item.getCoverimage() != null && !item.getCoverimage().isEmpty()) {
                        ImageLoader.load(item.getTitle(), PreplayUtils.absoluteUrl(item.getCoverimage()), binding.posterSmall1Img);
                    }
                    break;
                case 2:
                    binding.posterSmall2Text.setText(item.getTitle());
                    if (item.getCoverimage() != null && !item.getCoverimage().isEmpty()) {
                        ImageLoader.load(item.getTitle(), PreplayUtils.absoluteUrl(item.getCoverimage()), binding.posterSmall2Img);
                    }
                    break;
            }
        }
    }

    /**
     * Opens the target of the config entry at position, re-reading the repository list at click
     * time. It does nothing when app_e is false or position is past the end of the list.
     */
    public final void onConfigItemClick(int position) {
        if (AppPreferences.get("app_e", "false").equals("false")) {
            return;
        }
        List<Adm.DataBean.HomeConfigBean> list = HomeConfigRepository.getList();
        if (list == null || position >= list.size()) {
            return;
        }
        Adm.DataBean.HomeConfigBean item = list.get(position);
        String title = item.getTitle();
        String parameter = item.getParameter();
        // Only parameters containing === are routed by type. All others, and entries whose
        // ShowItem lookup returns null, fall through to CollectActivity with the entry's title.
        if (parameter.contains("===")) {
            String coverImageUrlLogo = item.getCoverimage();
            String[] split = parameter.split("===");
            // The live and web prefixes are tested on the whole parameter. For web===page,
            // split[1] is page, which is what WebActivity receives.
            if (parameter.startsWith("live")) {
                LiveActivity.start(getActivity());
                return;
            }
            if (parameter.startsWith("web")) {
                WebActivity.start(getActivity(), split[1]);
                return;
            }
            // If === is present but no | appears before it, the click opens nothing.
            if (!split[0].contains("|")) {
                return;
            }
            // For 123|5===abc, split is [123|5, abc] and split2 is [123, 5], giving videoID 123,
            // site number 5 and source key abc.
            String[] split2 = split[0].split("\\|");
            String videoID = split2[0];
            ShowItem site = ShowItem.find(Integer.parseInt(split2[1]));
            if (site != null) {
                // A site number other than ConfigRegistry.getCurrentId() means the site is loaded
                // first. Loading UI is shown, and the launch is left to the
                // ComprehensiveVideoLauncher given to ConfigRegistry.load with id, key, title and
                // cover.
                if (Integer.parseInt(split2[1]) != ConfigRegistry.getCurrentId()) {
                    UiMessages.showLoading(getActivity());
                    ConfigRegistry.load(site, new ComprehensiveVideoLauncher(this, videoID, split[1], title, coverImageUrlLogo));
                    return;
                } else {
                    // Same site: starts at once with the key and the parsed id.
                    String sourceKey = split[1];
                    VideoActivity.start(getActivity(), sourceKey, videoID, title, coverImageUrlLogo);
                    return;
                }
            }
        }
        CollectActivity.start(getActivity(), title, false);
    }

    /**
     * Shows the first records from VideoItem.getAll, at most three. subList is a view backed by
     * the returned list, not a copy. With 5 records, min(5, 3) = 3, so entries 0 to 2 show. With
     * none, the list is empty and unfocusable, so D-pad focus skips it.
     */
    public final void loadHistory() {
        try {
            List<VideoItem> allHistory = VideoItem.getAll();
            List<VideoItem> history = allHistory.subList(0, Math.min(allHistory.size(), 3));
            historyAdapter.items = history;
            historyAdapter.notifyDataSetChanged();
            binding.historyList.setFocusable(!history.isEmpty());
            binding.historyList.setFocusableInTouchMode(!history.isEmpty());
        } catch (Exception e) {
            historyAdapter.items = new ArrayList<>();
            historyAdapter.notifyDataSetChanged();
            binding.historyList.setFocusable(false);
            binding.historyList.setFocusableInTouchMode(false);
        }
    }

    /**
     * Applies the same three-item cut as loadHistory to KeepEntry.getAll and shows the result in
     * keepList.
     */
    public final void loadRanking() {
        try {
            List<KeepEntry> keepEntries = KeepEntry.getAll();
            List<KeepEntry> ranking = keepEntries.subList(0, Math.min(keepEntries.size(), 3));
            rankingAdapter.items = ranking;
            rankingAdapter.notifyDataSetChanged();
            binding.keepList.setFocusable(!ranking.isEmpty());
            binding.keepList.setFocusableInTouchMode(!ranking.isEmpty());
        } catch (Exception e) {
            rankingAdapter.items = new ArrayList<>();
            rankingAdapter.notifyDataSetChanged();
            binding.keepList.setFocusable(false);
            binding.keepList.setFocusableInTouchMode(false);
        }
    }

    /**
     * Refreshes the history and keep lists on every resume, but only after initView has run and
     * while the home config has a key; TextUtils.isEmpty treats null and empty alike.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (initialized && !TextUtils.isEmpty(ConfigRegistry.Holder.INSTANCE.getHome().getKey())) {
            loadHistory();
            loadRanking();
        }
    }

    /**
     * Called by VideoPresenter for a card click; it opens the video straight away with the item's
     * site key, id, name and picture.
     */
    @Override
    public final void onItemClick(SiteItem item) {
        VideoActivity.start(getActivity(), item.getKey(), item.getId(), item.getName(), item.getPic());
    }

    /**
     * A long press opens CollectActivity with the item's name; the method returns true every time.
     */
    @Override
    public final boolean onItemLongClick(SiteItem item) {
        CollectActivity.start(getActivity(), item.getName(), false);
        return true;
    }
}
