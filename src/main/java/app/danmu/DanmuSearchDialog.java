/*
 * Search dialog for danmu episodes. Construction inflates and binds the layout, installs button
 * and key listeners and registers with EventBus. startSearch checks the configured API and the
 * keyword, shows the progress bar and hands a DispatchTask to App.executeAsync, while
 * SearchCallback parses a reply's "list" array and posts the results to the main thread.
 * showPlayerList opens a second dialog in which GroupAdapter lists each play group and
 * EpisodeAdapter its episodes in a grid; tapping an episode reports it through
 * EpisodeSelectListener and closes both dialogs. Episodes pushed by scanning arrive through
 * onServerEvent, and dismiss clears the shown flag and unregisters from EventBus.
 */
package app.danmu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.SearchResultAdapter;
import app.detail.DetailTask;
import app.dispatch.DispatchRunnable;
import app.event.DanmuEvent;
import app.event.ServerEvent;
import app.holder.ListenerHolder;
import app.net.callback.HttpCallback;
import app.listener.DispatchClickListener;
import app.listeners.DialogClickListener;
import app.net.response.HttpResponse;
import prefs.AppPreferences;
import app.state.StatusRunnable;
import app.task.DispatchTask;
import app.ui.SearchDialogBinding;
import app.util.UiMessages;

/**
 * 弹幕搜索对话框
 * 提供弹幕剧集搜索和选择功能
 */
public final class DanmuSearchDialog extends AlertDialog {
    
    // ========== 核心组件 ==========
    public SearchDialogBinding binding;
    /**
     * Receives the chosen episode URL and title; when it is null, scanned episodes are reposted as
     * a DanmuEvent instead.
     */
    public EpisodeSelectListener listener;
    public SearchResultAdapter resultAdapter;
    /**
     * Set by show and cleared by dismiss; onServerEvent checks it so that it dismisses a dialog
     * only while it is showing.
     */
    public boolean shown = false;
    
    // ========== 配置数据 ==========
    public String apiUrl;

    
    /**
     * 剧集选择监听器接口
     */
    public interface EpisodeSelectListener {
        /**
         * 剧集选择回调
         * @param epUrl 剧集地址
         * @param epTitle 剧集标题
         */
        void onEpisodeSelect(String epUrl, String epTitle);
    }
    
    /**
     * All setup, including EventBus registration, happens here, so each instance stays registered
     * from construction until dismiss.
     */
    public DanmuSearchDialog(@NonNull Context context) {
        super(context);
        initializeDialog();
    }
    
    /**
     * 初始化对话框
     */
    private void initializeDialog() {
        // 初始化视图绑定
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent and attached afterwards through setView.
        View view = inflater.inflate(R.layout.dialog_danmu_search, null, false);
        binding = bindViews(view);
        setView(view);
        
        // 读取配置
        apiUrl = loadConfiguration();
        
        // 设置基础属性
        setTitle("弹幕搜索");
        setButton(BUTTON_NEGATIVE, "关闭", new DialogClickListener(this, 3));
        
        // 初始化适配器
        resultAdapter = new SearchResultAdapter();
        // 设置结果点击监听
        resultAdapter.listener = new ListenerHolder(this, 13);
        
        // 设置组件
        setupComponents();
        setupEventListeners();
        
        // 初始隐藏列表、空状态和加载进度
        binding.resultList.setVisibility(View.GONE);
        // The list, empty state and progress bar all start hidden, leaving the input and buttons
        // visible until a search runs.
        binding.emptyState.setVisibility(View.GONE);
        binding.loadingProgress.setVisibility(View.GONE);
        
        // 视图就绪后执行
        binding.root.post(new DeferredRunnable(this, 0));

        // 注册事件总线
        EventBus.getDefault().register(this);
    }

    /**
     * 查找布局中的各个视图，缺少任一视图时抛出异常
     */
    private static SearchDialogBinding bindViews(View view) {
        // Each lookup first stores its ID in id, so the exception at the end names the first
        // missing view; for example, if empty_state is absent, id still holds R.id.empty_state
        // when it throws.
        int id = R.id.btn_scan;
        TextView btnScan = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnScan != null) {
            id = R.id.btn_search;
            TextView btnSearch = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnSearch != null) {
                id = R.id.empty_state;
                LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (emptyState != null) {
                    id = R.id.loading_progress;
                    ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
                    if (loadingProgress != null) {
                        id = R.id.search_input;
                        EditText searchInput = (EditText) ViewBindings.findChildViewById(view, id);
                        if (searchInput != null) {
                            id = R.id.search_result_list;
                            RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (resultList != null) {
                                // The root view must be a LinearLayout for this cast.
                                return new SearchDialogBinding((LinearLayout) view, btnScan, btnSearch,
                                        emptyState, loadingProgress, searchInput, resultList);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    /**
     * 加载配置
     */
    private String loadConfiguration() {
        // Returns the dmsoapi value from the custom_config preference, or an empty string when the
        // preference is unset, is exactly "{}", lacks the key or is not valid JSON; startSearch
        // treats the empty string as search being disabled.
        String url = "";
        String jsonStr = AppPreferences.getString("custom_config", "{}");
        try {
            // Only the exact text "{}" skips parsing; "{ }" is parsed and also yields an empty
            // URL.
            if (!jsonStr.equals("{}")) {
                JSONObject json = new JSONObject(jsonStr);
                url = json.optString("dmsoapi", "");
            }
        } catch (JSONException e) {
            // A malformed config is logged, and the empty default is returned instead of
            // propagating the exception.
            e.printStackTrace();
        }
        return url;
    }
    
    /**
     * 设置组件
     */
    private void setupComponents() {
        // 设置结果列表
        binding.resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.resultList.setAdapter(resultAdapter);
    }
    
    /**
     * 设置事件监听器
     */
    private void setupEventListeners() {
        // 扫码按钮点击事件
        binding.btnScan.setOnClickListener(new app.listener.DialogClickListener(this, 9));
        
        // 搜索按钮点击事件
        binding.btnSearch.setOnClickListener(new DispatchClickListener(this, 15));
        
        // 搜索框按键事件
        binding.searchInput.setOnKeyListener(new InputKeyListener(this, 1));
        
        // 扫码按钮键盘事件
        binding.btnScan.setOnKeyListener(new ScanKeyListener(this));
        
        // 搜索按钮键盘事件
        binding.btnSearch.setOnKeyListener(new ButtonKeyListener(this, 2));
    }
    
    /**
     * 开始搜索弹幕
     */
    public final void startSearch() {
        // 重新读取配置，检查弹幕搜索是否启用
        String configuredUrl = loadConfiguration();
        
        // 校验弹幕功能开关
        if (configuredUrl.isEmpty()) {
            // Searching is refused with a toast when no API URL is configured; the config is
            // re-read here, so changes made after the dialog was built apply without updating
            // apiUrl.
            UiMessages.showToast("弹幕搜索功能未启用");
            return;
        }
        
        // Leading and trailing spaces are trimmed, so input made only of spaces counts as empty.
        final String keyword = binding.searchInput.getText().toString().trim();
        if (keyword.isEmpty()) {
            UiMessages.showToast("请输入搜索关键词");
            return;
        }
        
        // 显示加载状态
        binding.loadingProgress.setVisibility(View.VISIBLE);
        // Only the progress bar is visible while the request runs; focus is then cleared from the
        // input and the keyword goes to a DispatchTask passed to App.executeAsync.
        binding.emptyState.setVisibility(View.GONE);
        binding.resultList.setVisibility(View.GONE);
        
        // 清除焦点
        binding.searchInput.clearFocus();
        
        // 异步执行搜索
        App.executeAsync(new DispatchTask(this, keyword, 25));
    }
    
    /**
     * Opens a second dialog titled with the keyword, with one row per play group. froms and urls
     * are parallel arrays, so urls needs at least froms.length entries. Any exception while
     * building or showing the dialog is logged and reported by toast.
     */
    public final void showPlayerList(String[] froms, String[] urls, String keyword) {
        try {
            // 直接使用当前对话框上下文
            AlertDialog playerDialog = new AlertDialog.Builder(getContext()).create();
            playerDialog.setTitle(keyword);
            
            RecyclerView episodeRecyclerView = new RecyclerView(getContext(), null);
            episodeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            
            // The DetailTask receives both this dialog and the new one; EpisodeClickListener later
            // reads them back to deliver the selection and close both dialogs.
            GroupAdapter.GroupClickListener groupClickListener = new DetailTask(this, playerDialog, 11);
            
            GroupAdapter groupAdapter = new GroupAdapter(froms, urls, groupClickListener);
            episodeRecyclerView.setAdapter(groupAdapter);
            
            playerDialog.setView(episodeRecyclerView);
            // 添加返回按钮
            playerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "返回", (d, which) -> d.dismiss());
            
            playerDialog.show();
        } catch (Exception e) {
            Log.e("DanmuSearch", "显示播放器列表失败", e);
            UiMessages.showToast("显示播放器列表失败");
        }
    }
    
    /**
     * 搜索请求回调
     */
    public static final class SearchCallback extends HttpCallback {
        public final DanmuSearchDialog owner;
        
        public SearchCallback(DanmuSearchDialog owner) {
            this.owner = owner;
        }
        
        /**
         * Parses the body as a JSON object and copies each element of its "list" array into a
         * list; a missing "list" gives an empty list rather than an error. The list goes to the
         * main thread in a DispatchRunnable, while any parse failure posts CallbackRunnable kind 1
         * instead.
         */
        @Override
        public void onSuccess(HttpResponse<String> response) {
            try {
                JSONObject jsonResponse = new JSONObject(response.body);
                JSONArray resultArray = jsonResponse.optJSONArray("list");
                
                final List<JSONObject> results = new ArrayList<>();
                if (resultArray != null) {
                    for (int i = 0; i < resultArray.length(); i++) {
                        results.add(resultArray.getJSONObject(i));
                    }
                }
                
                // 在主线程更新UI
                App.postToMainThread(new DispatchRunnable(this, results, 28));
                
            } catch (Exception e) {
                Log.e("DanmuSearch", "解析搜索结果失败", e);
                App.postToMainThread(new CallbackRunnable(this, 1));
            }
        }
        
        /**
         * A failed request is logged and handed to StatusRunnable kind 3 on the main thread.
         */
        @Override
        public void onError(HttpResponse<String> response) {
            Log.e("DanmuSearch", "搜索请求失败");
            App.postToMainThread(new StatusRunnable(this, 3));
        }
    }
    
    /**
     * 分组适配器
     */
    public final static class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {
        /**
         * Parallel arrays: froms[i] names a group and urls[i] holds its episode string; the row
         * count comes from froms alone.
         */
        public String[] froms;
        public String[] urls;
        public GroupClickListener clickListener;
        
        public GroupAdapter(String[] froms, String[] urls, GroupClickListener clickListener) {
            this.froms = froms;
            this.urls = urls;
            this.clickListener = clickListener;
        }
        
        @NonNull
        @Override
        public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row starts as an empty vertical LinearLayout; its contents are rebuilt on every
            // bind.
            LinearLayout container = new LinearLayout(parent.getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(params);
            
            return new GroupViewHolder(container);
        }
        
        @Override
        public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
            String from = froms[position];
            String jsonString = urls[position];
            
            final LinearLayout container = (LinearLayout) holder.itemView;
            
            // 清除现有视图
            container.removeAllViews();
            
            // 添加分组标题
            TextView titleView = new TextView(container.getContext());
            titleView.setText("播放组：" + from);
            titleView.setTextSize(18);
            titleView.setTextColor(0xFF000000);
            titleView.setPadding(20, 20, 20, 10);
            container.addView(titleView);
            
            // 解析出的集数列表
            List<JSONObject> epList = new ArrayList<>();
            
            // 解析集数数据
            try {
                // A null or empty string yields no episodes, but the title, an empty grid and the
                // divider are still added.
                if (jsonString != null && !jsonString.isEmpty()) {
                    String eps = "";
                    
                    // Only the text before the first "$$$" is used. Example:
                    // "EP01$u1#EP02$u2$$$EP01$v1" keeps "EP01$u1#EP02$u2", which the next steps
                    // split into episode 1 with u1 and episode 2 with u2.
                    if (jsonString.contains("$$$")) {
                        eps = jsonString.split("\\$\\$\\$")[0];
                    } else {
                        eps = jsonString;
                    }
                    
                    String[] epArray = eps.split("#");
                    for (String ep : epArray) {
                        if (ep != null && !ep.isEmpty()) {
                            // The limit of 2 splits on the first "$" only, so a URL may itself
                            // contain "$"; entries without any "$" are dropped by the length
                            // check.
                            String[] epParts = ep.split("\\$", 2);
                            if (epParts.length >= 2) {
                                JSONObject epObj = new JSONObject();
                                String episodeName = epParts[0];
                                
                                // 尝试从集数名称中提取数字，移除前导零
                                String numbersOnly = episodeName.replaceAll("[^0-9]", "");
                                // Names that contain digits are reduced to those digits without
                                // leading zeros: "EP01" becomes "1", "00" becomes "0", and "S2E3"
                                // becomes "23" because all digits are joined; names with no digit,
                                // such as "Finale", stay as they are.
                                if (!numbersOnly.isEmpty()) {
                                    // 移除前导零，保留至少一个数字
                                    numbersOnly = numbersOnly.replaceFirst("^0+", "");
                                    if (numbersOnly.isEmpty()) {
                                        numbersOnly = "0";
                                    }
                                    episodeName = numbersOnly;
                                }
                                
                                epObj.put("episode_name", episodeName);
                                epObj.put("episode_url", epParts[1]);
                                epList.add(epObj);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure here keeps the episodes parsed so far and still builds the row.
                Log.e("DanmuSearch", "解析集数格式失败", e);
            }
            
            // 添加集数网格视图
            RecyclerView epRecyclerView = new RecyclerView(container.getContext(), null);
            epRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            epRecyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 6));
            
            EpisodeAdapter epAdapter = new EpisodeAdapter(epList, clickListener);
            epRecyclerView.setAdapter(epAdapter);
            
            container.addView(epRecyclerView);
            
            // 添加分隔线
            View divider = new View(container.getContext());
            // A 2-pixel grey divider closes each group.
            divider.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 2));
            divider.setBackgroundColor(0xFF888888);
            container.addView(divider);
        }
        
        @Override
        public int getItemCount() {
            return froms.length;
        }
        
        // 内部类：分组ViewHolder
        public static final class GroupViewHolder extends RecyclerView.ViewHolder {
            public GroupViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
        
        // 内部类：分组点击监听器
        public interface GroupClickListener {
        }
    }

    /**
     * 集数适配器
     */
    public final static class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {
        /**
         * Each item is a JSONObject with episode_name and episode_url, as built by GroupAdapter.
         */
        public List<JSONObject> eps;
        public GroupAdapter.GroupClickListener episodeListener;
        
        public EpisodeAdapter(List<JSONObject> eps, GroupAdapter.GroupClickListener episodeListener) {
            this.eps = eps;
            this.episodeListener = episodeListener;
        }
        
        @NonNull
        @Override
        public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell is a bare TextView, which the holder keeps as titleView.
            TextView textView = new TextView(parent.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setPadding(15, 15, 15, 15);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setTextColor(0xFFFFFFFF);
            textView.setBackgroundResource(android.R.drawable.btn_default);
            
            return new EpisodeViewHolder(textView);
        }
        
        @Override
        public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
            JSONObject item = eps.get(position);
            // Missing keys fall back to empty strings rather than failing the bind.
            String episodeName = item.optString("episode_name", "");
            String episodeUrl = item.optString("episode_url", "");
            
            holder.titleView.setText(episodeName);
            // A fresh listener captures this cell's URL and name on every bind, so a recycled cell
            // reports its current episode.
            holder.titleView.setOnClickListener(new EpisodeClickListener(this, episodeUrl, episodeName));
        }
        
        @Override
        public int getItemCount() {
            return eps.size();
        }
        
        // ViewHolder类
        public static final class EpisodeViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            
            public EpisodeViewHolder(@NonNull TextView itemView) {
                super(itemView);
                this.titleView = itemView;
            }
        }
    }
    
    /**
     * 显示对话框
     */
    @Override
    public void show() {
        super.show();
        this.shown = true;
    }
    
    /**
     * 关闭对话框
     */
    @Override
    public void dismiss() {
        super.dismiss();
        this.shown = false;
        // Unregistering here pairs with the registration made at construction; once dismissed, the
        // dialog stops receiving ServerEvent.
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * 监听扫码弹幕
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerEvent(ServerEvent srv) {
        if (srv.type == 2) {
            String epUrl = srv.content;
            final boolean isDanmu = "danmu".equals(srv.tag) || epUrl != null && epUrl.startsWith("danmu://");
            if (isDanmu) {
                UiMessages.showToast("正在获取弹幕请稍后");
                final String finalEpUrl = epUrl != null && epUrl.startsWith("danmu://") ? epUrl.substring(8) : epUrl;
                
                // 如果有监听器，通知主组件
                if (listener != null) {
                    // The call is guarded so that a listener that throws still lets the dialog
                    // close below.
                    try {
                        listener.onEpisodeSelect(finalEpUrl, "扫码推送的集数");
                    } catch (Exception e) {
                        Log.e("DanmuSearchDialog", "listener.onEpisodeSelect调用异常", e);
                    }
                    // Dismissing only while shown avoids a second dismiss when the dialog is
                    // already closed.
                    if (shown) {
                        dismiss();
                    }
                } else {
                    // 通过事件总线转发集数
                    EventBus.getDefault().post(new DanmuEvent(finalEpUrl));
                }
            }
        }
    }
}
