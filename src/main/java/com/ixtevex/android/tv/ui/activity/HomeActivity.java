/*
 * Runs the launcher screen: on start it commits one home fragment chosen by layout mode, shows any
 * splash saved by an earlier run, and starts the config, device user, update, site-config and
 * (outside mode 3) weather loads. refreshHome, updateUser and reloadConfig are the public re-entry
 * points; refreshHome feeds the fragment now in the container and, when the home site has a key,
 * runs the home-content task off the main thread and posts its HomeResult to setResult. The
 * loading flag and the result field are shared by these steps. Every fragment getter looks the
 * container up afresh, so it returns null unless that type is the one committed.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.custom.CustomTitleView;

import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import config.ConfigRegistry;
import app.model.SiteItem;
import app.callback.HomeDescriptionCallback;
import app.callback.HomeImageTarget;
import app.callback.HomeLoadCallback;
import app.callback.HomeRefreshCallback;
import app.callback.HomeUiCallback;
import app.callback.HomeUserCallback;
import app.http.HttpGet;
import app.model.HomeResult;
import app.http.RequestBuilder;
import app.preplay.SiteConfigManager;
import app.preplay.UserSession;
import app.spider.HomeContentTask;
import app.spider.SiteModel;
import app.task.DispatchTask;
import app.util.ActionRunnable;
import app.image.ImageLoader;
import app.update.UpdateManager;
import app.util.WeatherHelper;
import app.util.AppUtils;
import base.BaseActivity;
import model.Site;
import prefs.AppPreferences;
import presenter.VideoPresenter;
import ui.home.HomeComprehensiveFragment;
import ui.home.HomeConfigFragment;
import ui.home.HomeFragment;
import ui.home.RankingLoadCallback;
import ui.home.SimpleHomeFragment;
import vod.VodPresenter;

/**
 * The launcher: hosts the home fragment of the chosen layout mode (3 simple, 4 grid,
 * 5 comprehensive, any other the main home), shows the splash, loads the config, then the home
 * site's titles, the user and (outside the simple home) the mini weather, and the notice.
 */
public class HomeActivity extends BaseActivity implements CustomTitleView.Listener {

    public static int initFlag;
    public static int DEFAULT_STATE;

    /**
     * Set by createBinding; updateUser checks it for null because it can run before the binding
     * exists.
     */
    public Binding binding;
    /**
     * The last content given to setResult; it starts as an empty HomeResult, so openCategories
     * never hands VodActivity a null.
     */
    public HomeResult result = new HomeResult();
    /**
     * True while a config or home-content load runs; it is raised in ConfigLoader.load and
     * refreshHome and cleared in setResult, and openCategories and onRefreshEvent do nothing while
     * it is set.
     */
    public boolean loading;

    private final MainLayout mainLayout = new MainLayout(this);
    private final ConfigLoader configLoader = new ConfigLoader(this);
    /**
     * Keeps checkNotice to one notice card per activity instance, although refreshHome runs after
     * every reload.
     */
    private boolean noticeShown;
    /**
     * Lets fetchSplash start at most one download per activity instance.
     */
    private boolean splashFetched;

    /**
     * Each id is looked up once in the constructor, so a view missing from activity_home leaves
     * its field null.
     */
    public static final class Binding implements ViewBinding {
        public final FrameLayout root;
        public final FrameLayout container;
        public final ImageView image;
        public final FrameLayout videoContainer;
        public final VideoView videoView;
        public final TextView user;

        Binding(FrameLayout root) {
            this.root = root;
            this.container = root.findViewById(R.id.container);
            this.image = root.findViewById(R.id.image);
            this.videoContainer = root.findViewById(R.id.videoContainer);
            this.videoView = root.findViewById(R.id.videoView);
            this.user = root.findViewById(R.id.home_user);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /** The splash video's end (or failure): hides the video (ActionRunnable 24). */
    public static final class VideoCallback implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        public final HomeActivity activity;

        public VideoCallback(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            App.postToMainThread(new ActionRunnable(this, 24));
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so VideoView neither shows its error
            // dialog nor calls onCompletion as well.
            App.postToMainThread(new ActionRunnable(this, 24));
            return true;
        }
    }

    /** Loads the config in use; its reset callback clears the config addresses and loads again. */
    public static final class ConfigLoader {
        public final HomeActivity activity;
        public final ResetCallback resetCallback;

        public ConfigLoader(HomeActivity activity) {
            this.activity = activity;
            this.resetCallback = new ResetCallback(this);
        }

        public void load(String message) {
            // Raised before the reload so that openCategories and config events wait for it; the
            // message is passed to HomeLoadCallback unchanged.
            activity.loading = true;
            ConfigRegistry.reload(new HomeLoadCallback(activity, message));
        }

        public static final class ResetCallback {
            public final ConfigLoader loader;

            public ResetCallback(ConfigLoader loader) {
                this.loader = loader;
            }
        }
    }

    /** The home's row bar: its tabs are the rows of the home fragment. */
    public static final class MainLayout {
        public final MenuBar menuBar;

        MainLayout(HomeActivity activity) {
            this.menuBar = new MenuBar(activity);
        }
    }

    public static final class MenuBar {
        public final Tabs tabs;

        MenuBar(HomeActivity activity) {
            this.tabs = new Tabs(activity);
        }
    }

    public static final class Tabs {
        private final HomeActivity activity;

        Tabs(HomeActivity activity) {
            this.activity = activity;
        }

        /** Moves the selection to row position of the main home. */
        public void select(int position) {
            HomeFragment fragment = activity.getHomeFragment();
            // Any of these is null in another layout mode or before the fragment has its view, and
            // the call then does nothing.
            if (fragment == null || fragment.binding == null || fragment.adapter == null) return;
            // Positions at or past the row count are ignored rather than clamped.
            if (position < fragment.adapter.size()) fragment.binding.recycler.setSelectedPosition(position);
        }
    }

    @Override
    public ViewBinding createBinding() {
        return binding = new Binding((FrameLayout) getLayoutInflater().inflate(R.layout.activity_home, null, false));
    }

    @Override
    public void initViews() {
        // A fragment is added only when the container is empty, so one restored by the fragment
        // manager is kept rather than replaced; commitNow makes it present before the loads below
        // start, so the getters can already find it.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, createHomeFragment()).commitNow();
        }
        // Shows the file that fetchSplash saved during an earlier run.
        showSplash();
        updateUser();
        configLoader.load("");
        new preplay.DeviceLoader().load(new HomeUserCallback(this));
        UpdateManager.Holder.instance.start(this);
        SiteConfigManager.getInstance().load(new HomeRefreshCallback(this));
        // Posted to the root so the weather load runs after the current main-thread work; layout
        // mode 3, the simple home, shows no weather.
        if (AppUtils.getLayoutMode() != 3) binding.root.post(() -> WeatherHelper.loadWeather(this, new HomeUiCallback(this)));
        binding.root.findViewById(R.id.home_vod).setOnClickListener(v -> openCategories());
    }

    private Fragment createHomeFragment() {
        switch (AppUtils.getLayoutMode()) {
            case 3:
                return new SimpleHomeFragment();
            case 4:
                return new HomeConfigFragment();
            case 5:
                return new HomeComprehensiveFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Looked up on every call rather than cached, so the getters below always reflect what is in
     * the container now.
     */
    private Fragment current() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public MainLayout getMainLayout() {
        return mainLayout;
    }

    public HomeFragment getHomeFragment() {
        // instanceof is false for null, so each getter returns null when the container holds
        // another type or nothing.
        return current() instanceof HomeFragment ? (HomeFragment) current() : null;
    }

    public SimpleHomeFragment getSimpleHomeFragment() {
        return current() instanceof SimpleHomeFragment ? (SimpleHomeFragment) current() : null;
    }

    public HomeConfigFragment getHomeConfigFragment() {
        return current() instanceof HomeConfigFragment ? (HomeConfigFragment) current() : null;
    }

    public HomeComprehensiveFragment getHomeComprehensiveFragment() {
        return current() instanceof HomeComprehensiveFragment ? (HomeComprehensiveFragment) current() : null;
    }

    /** A launch with a search keyword (extra "keyword" or a search intent) opens its results. */
    public void handleIntent(Intent intent) {
        // The "keyword" extra wins; the search query is read only when that extra is empty and the
        // action is ACTION_SEARCH. Example: a search intent with the query "news" and no extra
        // opens CollectActivity with "news" and false.
        if (intent == null) return;
        String keyword = intent.getStringExtra("keyword");
        if (TextUtils.isEmpty(keyword) && Intent.ACTION_SEARCH.equals(intent.getAction())) keyword = intent.getStringExtra(SearchManager.QUERY);
        if (!TextUtils.isEmpty(keyword)) CollectActivity.start(this, keyword, false);
    }

    /**
     * Puts the backend's entries (grid home, posters) and the home site's titles into the home of
     * the layout mode; shows the notice once and fetches the next splash.
     */
    public void refreshHome() {
        // Both steps run on every refresh, but each guards itself with its own once-per-instance
        // flag.
        checkNotice();
        fetchSplash();
        // The grid and comprehensive homes get backend entries whether or not a home site is set;
        // the comprehensive one only once it reports itself initialized.
        if (getHomeConfigFragment() != null) getHomeConfigFragment().loadContent();
        if (getHomeComprehensiveFragment() != null && getHomeComprehensiveFragment().initialized) getHomeComprehensiveFragment().loadPosters();
        // With no home site key the method stops here and leaves loading as it was.
        if (TextUtils.isEmpty(ConfigRegistry.Holder.INSTANCE.getHome().getKey())) return;
        loading = true;
        // Scoped to this activity, so every refresh uses the same SiteModel.
        SiteModel model = new ViewModelProvider(this).get(SiteModel.class);
        App.executeAsync(() -> {
            Object value;
            // Any throwable from the task becomes null, and null or a value that is not a
            // HomeResult is replaced by an empty HomeResult, so setResult always gets a result.
            try {
                value = new HomeContentTask(model).call();
            } catch (Throwable e) {
                value = null;
            }
            HomeResult home = value instanceof HomeResult ? (HomeResult) value : new HomeResult();
            // Posted back because setResult works on fragments and adapters, which belong to the
            // main thread.
            App.postToMainThread(() -> setResult(home));
        });
    }

    private void setResult(HomeResult home) {
        // The background task can finish after the activity is gone; its result is then dropped
        // rather than applied to a finished screen.
        if (isFinishing() || isDestroyed()) return;
        result = home;
        loading = false;
        // Copied, so the fragments hold a list apart from the HomeResult's own.
        List<SiteItem> items = new ArrayList<>(home.getList());
        // The first fragment type found decides the branch; a simple or comprehensive home whose
        // adapters are not ready gets nothing, yet loading is still cleared above.
        if (getHomeFragment() != null) {
            getHomeFragment().setItems(items);
            loadDescription(items);
        } else if (getSimpleHomeFragment() != null && getSimpleHomeFragment().rowAdapter != null) {
            // Each refresh replaces the single row: the adapter is cleared before the new ListRow
            // is added, so rows never pile up.
            ArrayObjectAdapter row = new ArrayObjectAdapter(new VodPresenter(getSimpleHomeFragment()));
            row.addAll(0, items);
            getSimpleHomeFragment().rowAdapter.clear();
            getSimpleHomeFragment().rowAdapter.add(new ListRow(row));
        } else if (getHomeComprehensiveFragment() != null && getHomeComprehensiveFragment().initialized) {
            HomeComprehensiveFragment fragment = getHomeComprehensiveFragment();
            ArrayObjectAdapter row = new ArrayObjectAdapter(new VideoPresenter(fragment));
            row.addAll(0, items);
            fragment.contentAdapter.clear();
            fragment.contentAdapter.add(new ListRow(row));
            // After the content row, the comprehensive home reloads its posters, history and
            // ranking, then the hot ranking through loadHotRanking.
            fragment.loadPosters();
            fragment.loadHistory();
            fragment.loadRanking();
            loadHotRanking(fragment);
        }
    }

    /** Asks the home site (an API site) for the featured title's detail; its blurb becomes the description. */
    private void loadDescription(List<SiteItem> items) {
        Site site = ConfigRegistry.Holder.INSTANCE.getHome();
        // Skipped for an empty list, for a site of type 3 and for a site with no API address.
        // Example: a first item with id 42 sends ac=detail and ids=42 to the site's API.
        if (items.isEmpty() || site.getType() == 3 || TextUtils.isEmpty(site.getApi())) return;
        try {
            RequestBuilder<String> request = new RequestBuilder<>(site.getApi());
            request.params.put("ac", "detail", new boolean[0]);
            request.params.put("ids", items.get(0).getId(), new boolean[0]);
            request.startRequest(new HomeDescriptionCallback(this));
        } catch (Exception ignored) {
        }
    }

    /** The comprehensive home's hot list: the backend's total ranking. */
    private void loadHotRanking(HomeComprehensiveFragment fragment) {
        String adm = AppPreferences.getString("adm_url", "");
        // The backend address comes from preferences; without it there is no hot list.
        if (TextUtils.isEmpty(adm)) return;
        try {
            // Asks the backend's ranking-list path for type total with limit 3, so at most the top
            // three entries.
            new HttpGet<>(adm + "/api/ranking/getRankingList?type=total&limit=3").execute(new RankingLoadCallback(fragment));
        } catch (Exception ignored) {
        }
    }

    /** Shows the user's name and membership on the home. */
    public void updateUser() {
        // Returns early when called before the binding exists or when the layout has no home_user
        // view.
        if (binding == null || binding.user == null) return;
        if (!UserSession.isLogin()) {
            binding.user.setText(R.string.home_user_none);
            return;
        }
        AdmUser.DataBean.UserinfoBean user = UserSession.getUserInfo();
        // The VIP text is used when the vip value is above zero, the plain text otherwise; with no
        // user info the plain text gets an empty name, since both formats take the name as their
        // argument.
        binding.user.setText(getString(user != null && user.getVip() > 0 ? R.string.home_user_vip : R.string.home_user_plain, user == null ? "" : user.getUsername()));
    }

    /** The weather city's name, shown by the mini weather. */
    public String getLocationName() {
        String name = AppPreferences.get("WEATHER_CITY_NAME", "");
        // Tried in order: the saved city name, then the name found for the saved city id (with a
        // fixed default id), then a fixed name, so the result is never empty.
        if (TextUtils.isEmpty(name)) name = WeatherHelper.cityNameOf(AppPreferences.get("weather_city_id", "101010100"));
        return TextUtils.isEmpty(name) ? "北京" : name;
    }

    @Override
    public void onTitleClick() {
        HomeFragment fragment = getHomeFragment();
        // Only the main home has this progress view; in the other modes the title click just
        // refreshes.
        if (fragment != null && fragment.binding != null) fragment.binding.progress.showProgress();
        refreshHome();
    }

    /** Opens the home site's categories (the types and filters of its home content) once they have loaded. */
    public void openCategories() {
        // Ignored while loading, so VodActivity never gets a result from an unfinished load.
        if (!loading) VodActivity.start(this, ConfigRegistry.Holder.INSTANCE.getHome().getKey(), result);
    }

    /** Loads the config again (after its addresses were reset). */
    public void reloadConfig() {
        configLoader.load("");
    }

    /** Starts the notice card (once) after the config loaded, unless the notice is empty or was switched off today. */
    private void checkNotice() {
        if (noticeShown) return;
        try {
            // The text comes from the cached custom_config JSON; malformed JSON throws, the notice
            // is skipped for this refresh and noticeShown stays false, so a later refresh tries
            // again.
            String notice = new JSONObject(AppPreferences.getString("custom_config", "{}")).optString("notice", "");
            // Dates are compared as yyyy-MM-dd text, so a stored disable date matches only on the
            // same local calendar day.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            if (!TextUtils.isEmpty(notice) && !today.equals(AppPreferences.getString("notice_disable_date", ""))) {
                // Set before the card starts, so repeated refreshes cannot open it twice.
                noticeShown = true;
                startActivity(new Intent(this, NoticeCardActivity.class));
            }
        } catch (Exception ignored) {
        }
    }

    /** Downloads the backend's splash picture or video for the next start (DispatchTask 15). */
    private void fetchSplash() {
        // Read from the site config loaded at startup; an empty value means there is no splash.
        String splash = SiteConfigManager.getInstance().getData().getSplash();
        if (!splashFetched && !TextUtils.isEmpty(splash)) {
            splashFetched = true;
            // Written to the same files/splash path that showSplash reads, so the new file only
            // shows on the next launch.
            App.executeAsync(new DispatchTask(splash, new File(getFilesDir(), "splash"), 15));
        }
    }

    /** A config chosen elsewhere (the settings) was applied: the home reloads from it. */
    @Override
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onRefreshEvent(event.RefreshEvent refresh) {
        // Skipped while a load runs, so a config event during a load does not start a second
        // content fetch.
        if (refresh.type == event.RefreshEvent.CONFIG && !loading) refreshHome();
    }

    /** Shows the splash (picture or video) downloaded at the last start. */
    private void showSplash() {
        File file = new File(getFilesDir(), "splash");
        // A missing or zero-length file shows nothing.
        if (file.exists() && file.length() > 0) {
            // The splash_is_video preference decides how the file is shown; the file itself is not
            // examined.
            if (AppPreferences.get("splash_is_video", false)) {
                VideoCallback callback = new VideoCallback(this);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoView.setVisibility(View.VISIBLE);
                binding.videoView.setOnCompletionListener(callback);
                binding.videoView.setOnErrorListener(callback);
                binding.videoView.setVideoPath(file.getAbsolutePath());
                binding.videoView.start();
            } else {
                // Laid out (invisible) so that the loader learns its size; shown once loaded.
                binding.image.setVisibility(View.INVISIBLE);
                ImageLoader.load(file, binding.image, new HomeImageTarget(this));
                // Hidden after three seconds whether or not the picture has loaded.
                App.postToMainThreadDelayed(() -> binding.image.setVisibility(View.GONE), 3000L);
            }
        }
    }
}
