/*
 * Builds and runs a simple TV home screen. getBinding inflates the layout and checks the required
 * views, then initViews starts the clock, wires the six function buttons and the weather card, may
 * start a weather load and prepares the leanback grid. Current weather arrives through
 * showWeatherTip, which fills the card, picks a background from the icon code and the hour, and
 * writes a tip from buildWeatherTip. loadWeatherForecast serves three-day forecasts from a
 * one-hour per-city cache, sample data, or a network request. The binding field is shared by all
 * of these, so getBinding must run first.
 */
package ui.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import base.BaseFragment;

import app.model.SiteItem;

import databinding.HomeSimpleBinding;

import app.styles.WeatherIcons;

import prefs.AppPreferences;

import row.CardPresenter;
import row.RowPresenterSelector;

import app.util.ResourceUtils;
import app.util.WeatherHelper;

import vod.VodPresenter;

import app.weather.WeatherClient;
import weather.WeatherManager;
import weather.WeatherResponseCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Acts as the grid's VodPresenter.Listener, so taps on video cards open the video screen and long
 * presses are declined.
 */
public class SimpleHomeFragment extends BaseFragment implements VodPresenter.Listener {

    /**
     * Base index handed to the click listeners: history, collect and search get 0, live, ranking
     * and mine get 1, and the weather card gets 2.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Set only by getBinding and read by every view-updating method; it stays null until
     * getBinding returns.
     */
    public HomeSimpleBinding binding;
    /**
     * Main-looper handler, so the clock runnable always runs on the UI thread.
     */
    public Handler mainHandler;
    /**
     * Posted in initViews and onResume, removed in onPause and onDestroyView, and set to null in
     * onDestroy.
     */
    public ClockTicker clockTicker;

    /**
     * Backs the grid; it stays null if setupRecyclerView fails, and it becomes null again after
     * onDestroy, so the lifecycle methods check it before use.
     */
    public ArrayObjectAdapter rowAdapter;


    @Override
    public final ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false so the fragment framework, not the inflater, adds the view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_home_simple, container, false);
        // id is assigned before each lookup, so a break out of the labeled block leaves id set to
        // the view that was missing, and the error message below names it.
        int id;
        missingId:
        {
            id = R.id.big_clock;
            TextView bigClock = (TextView) ViewBindings.findChildViewById(view, id);
            if (bigClock == null) break missingId;
            id = R.id.btn_collect;
            LinearLayout btnCollect = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnCollect == null) break missingId;
            id = R.id.btn_history;
            LinearLayout btnHistory = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnHistory == null) break missingId;
            id = R.id.btn_live;
            LinearLayout btnLive = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnLive == null) break missingId;
            id = R.id.btn_mine;
            LinearLayout btnMine = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnMine == null) break missingId;
            id = R.id.btn_ranking;
            LinearLayout btnRanking = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnRanking == null) break missingId;
            id = R.id.btn_search;
            LinearLayout btnSearch = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnSearch == null) break missingId;
            id = R.id.date_text;
            TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
            if (dateText == null) break missingId;
            id = R.id.forecastContainer;
            // Some views are only checked for presence and are not kept in the binding; the layout
            // must still contain them, or inflation fails here.
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.forecast_day1_date;
            TextView day1Date = (TextView) ViewBindings.findChildViewById(view, id);
            if (day1Date == null) break missingId;
            id = R.id.forecast_day1_icon;
            ImageView day1Icon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (day1Icon == null) break missingId;
            id = R.id.forecast_day1_temp;
            TextView day1Temp = (TextView) ViewBindings.findChildViewById(view, id);
            if (day1Temp == null) break missingId;
            id = R.id.forecast_day2_date;
            TextView day2Date = (TextView) ViewBindings.findChildViewById(view, id);
            if (day2Date == null) break missingId;
            id = R.id.forecast_day2_icon;
            ImageView day2Icon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (day2Icon == null) break missingId;
            id = R.id.forecast_day2_temp;
            TextView day2Temp = (TextView) ViewBindings.findChildViewById(view, id);
            if (day2Temp == null) break missingId;
            id = R.id.forecast_day3_date;
            TextView day3Date = (TextView) ViewBindings.findChildViewById(view, id);
            if (day3Date == null) break missingId;
            id = R.id.forecast_day3_icon;
            ImageView day3Icon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (day3Icon == null) break missingId;
            id = R.id.forecast_day3_temp;
            TextView day3Temp = (TextView) ViewBindings.findChildViewById(view, id);
            if (day3Temp == null) break missingId;
            id = R.id.function_buttons;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.info;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.linearLayout2;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.name;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.notice_text;
            TextView noticeText = (TextView) ViewBindings.findChildViewById(view, id);
            if (noticeText == null) break missingId;
            id = R.id.progressLayout;
            ProgressLayout progressLayout = (ProgressLayout) ViewBindings.findChildViewById(view, id);
            if (progressLayout == null) break missingId;
            id = R.id.recycler;
            VerticalGridView recycler = (VerticalGridView) ViewBindings.findChildViewById(view, id);
            if (recycler == null) break missingId;
            id = R.id.score;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.text;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.time_container;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            // The inflated root itself must be a RelativeLayout; any other root type throws
            // ClassCastException instead of the missing-view error.
            RelativeLayout root = (RelativeLayout) view;
            id = R.id.vodInfo;
            if ((FrameLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.weather_container;
            LinearLayout weatherContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (weatherContainer == null) break missingId;
            id = R.id.weather_icon;
            ImageView weatherIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (weatherIcon == null) break missingId;
            id = R.id.weather_location;
            TextView weatherLocation = (TextView) ViewBindings.findChildViewById(view, id);
            if (weatherLocation == null) break missingId;
            id = R.id.weather_temp;
            TextView weatherTemp = (TextView) ViewBindings.findChildViewById(view, id);
            if (weatherTemp == null) break missingId;
            id = R.id.weather_today;
            TextView weatherToday = (TextView) ViewBindings.findChildViewById(view, id);
            if (weatherToday == null) break missingId;
            // The binding is stored in the field as well as returned, so initViews and the weather
            // methods can reach the views.
            binding = new HomeSimpleBinding(root, bigClock, btnCollect, btnHistory, btnLive, btnMine, btnRanking,
                    btnSearch, dateText, day1Date, day1Icon, day1Temp, day2Date, day2Icon, day2Temp, day3Date,
                    day3Icon, day3Temp, noticeText, progressLayout, recycler, weatherContainer, weatherIcon,
                    weatherLocation, weatherTemp, weatherToday);
            return binding;
        }
        // 缺少必需的视图时报告其资源名
        String resourceName = view.getResources().getResourceName(id);
        // getResourceName gives the full "package:id/name" form, so the message points at the
        // exact missing view, for example one ending in ":id/recycler".
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // 初始化时钟功能
        mainHandler = new Handler(Looper.getMainLooper());
        // The handler is created before the ticker is posted. onPause and onDestroyView rely on
        // both fields being set to remove the pending runnable.
        clockTicker = new ClockTicker(this);
        mainHandler.post(clockTicker);

        // 设置六个按钮的点击事件
        binding.btnHistory.setOnClickListener(new ActionClickListener(this, INITIAL_STATE));
        // Three listener classes are each used twice, told apart by index: 0 for the first row of
        // buttons and 1 for the second.
        binding.btnCollect.setOnClickListener(new NavigationClickListener(this, INITIAL_STATE));
        binding.btnSearch.setOnClickListener(new MenuClickListener(this, INITIAL_STATE));
        binding.btnLive.setOnClickListener(new ActionClickListener(this, INITIAL_STATE+1));
        binding.btnRanking.setOnClickListener(new NavigationClickListener(this, INITIAL_STATE+1));
        binding.btnMine.setOnClickListener(new MenuClickListener(this, INITIAL_STATE+1));
        // 为天气容器添加点击事件
        binding.weatherContainer.setOnClickListener(new ActionClickListener(this, INITIAL_STATE+2));

        // 读取天气显示开关设置，默认开启（兼容布尔、字符串与整数形式的存储值）
        boolean showWeather = true;
        // Weather shows by default. A missing key keeps true, and so does a stored value of an
        // unhandled type such as Float, because none of the branches below changes the flag.
        if (AppPreferences.contains("weather_enabled")) {
            Object value = AppPreferences.getRaw("weather_enabled");
            if (value instanceof Boolean) {
                showWeather = (Boolean) value;
            } else if (value instanceof String) {
                String valStr = (String) value;
                // Only "1" or "true" in any letter case turn weather on; "yes" or "0" turn it off.
                showWeather = "1".equals(valStr) || "true".equalsIgnoreCase(valStr);
            } else if (value instanceof Integer) {
                // Numeric forms count as on only when they equal exactly 1; 2 or -1 turn weather
                // off.
                showWeather = ((Integer) value) == 1;
            } else if (value instanceof Long) {
                showWeather = ((Long) value) == 1L;
            }
        }
        // The notice text is tied to the weather switch, so both hide or show together.
        if (!showWeather) {
            // 若关闭天气，隐藏天气容器
            binding.weatherContainer.setVisibility(View.GONE);
            binding.noticeText.setVisibility(View.GONE);
        } else {
            // 显示天气容器（默认）
            binding.weatherContainer.setVisibility(View.VISIBLE);
            binding.noticeText.setVisibility(View.VISIBLE);
            
            // 加载天气数据
            WeatherHelper.loadWeather(getContext(), new WeatherLoadCallback(this));
        }

        // 初始化列表并更新时间
        setupRecyclerView();
        updateDateTime();
        
        // 显示内容
        binding.progressLayout.setState(2);
    }

    /**
     * Static, so the async weather callback can call it with an explicit fragment. The activity
     * and binding are checked on the calling thread before anything is posted, and a fragment that
     * is detached at that point gets no update.
     */
    public static void showWeatherTip(final SimpleHomeFragment fragment, final WeatherHelper.WeatherInfo info) {
        if (fragment.getActivity() == null || fragment.binding == null) return;
        
        fragment.getActivity().runOnUiThread(() -> {
            try {
                // 更新天气卡片
                if (fragment.binding.weatherLocation != null) {
                    // getCityName trims and shortens the stored name, so the card never shows more
                    // than six characters.
                    String cityName = fragment.getCityName();
                    fragment.binding.weatherLocation.setText(cityName);
                }
                
                // 在 weather_temp 中显示天气与温度
                if (fragment.binding.weatherTemp != null) {
                    String weatherDesc = info.weather; // 例如：多云、小雨、晴等
                    String temp = info.temperature;    // 例如：25° 或 18-26

                    // 拼接：天气 + 温度，如：小雨 21
                    String displayText = weatherDesc + " " + temp.replace("°", "");

                    fragment.binding.weatherTemp.setText(displayText);
                    fragment.binding.weatherTemp.setTextSize(14);
                    fragment.binding.weatherTemp.setTextColor(Color.WHITE);
                }

                // 设置天气背景图片
                fragment.setWeatherBackground(fragment.getWeatherBackgroundRes(info.iconCode));
                // 设置天气图标
                int iconResId = WeatherIcons.getIcon(info.iconCode);
                fragment.binding.weatherIcon.setImageResource(iconResId);
                // 设置天气提示
                String weatherTip = fragment.buildWeatherTip(info);
                // The tip text comes from buildWeatherTip, which chooses one of several fixed
                // messages from the weather wording and a parsed temperature.
                fragment.binding.weatherToday.setText(weatherTip);
                // 设置文字颜色为白色
                if (fragment.binding.weatherToday != null) {
                    fragment.binding.weatherToday.setTextColor(Color.WHITE);
                }
            } catch (Exception e) {
                // One failure, such as a null temperature string, is logged, and every update
                // after the failing line is skipped for this call.
                android.util.Log.e("SimpleHomeFragment", "显示天气提示失败: " + e.getMessage());
            }
        });
    }

    /**
     * Falls back to "北京" when the key is absent and to "未知" when the stored name is blank. A
     * longer name keeps only its last six characters: an eight-character name "ABCDEFGH" becomes
     * "CDEFGH".
     */
    public final String getCityName() {
        String cityName = AppPreferences.get("WEATHER_CITY_NAME", "北京");
        if (cityName == null || cityName.trim().isEmpty()) return "未知";
        String name = cityName.trim();
        return name.length() > 6 ? name.substring(name.length() - 6) : name;
    }
    
    /**
     * Parses the temperature, then checks the weather text for keywords in a fixed order and
     * returns the first matching message. Any parse failure drops to the catch, which returns a
     * generic tip without the temperature.
     */
    public final String buildWeatherTip(WeatherHelper.WeatherInfo info) {
        String weather = info.weather;
        String temp = info.temperature;
        
        try {
            // 解析温度
            int temperature = 25; // 默认值 25°C
            // A null or empty temperature leaves the 25 default in place, so only the weather
            // wording decides the tip.
            if (temp != null && !temp.isEmpty()) {
                // 处理温度范围 (如 "18-26")；开头的 "-" 是负号 (如 "-5°")
                if (temp.lastIndexOf("-") > 0) {
                    // The split only breaks on a "-" that follows a digit, so minus signs survive:
                    // "-5--1" splits into "-5" and "-1". A range like "25°-30°" has no digit
                    // before the dash, so parts has one element, parts[1] throws, and the generic
                    // tip is returned.
                    String[] parts = temp.split("(?<=\\d)-");
                    int min = Integer.parseInt(parts[0].trim());
                    int max = Integer.parseInt(parts[1].trim());
                    // Integer division truncates toward zero: "18-25" gives 43/2 = 21, and "-5--1"
                    // gives -6/2 = -3.
                    temperature = (min + max) / 2; // 使用平均值
                } else {
                    // 单个温度值 (如 "25°")
                    temperature = Integer.parseInt(temp.replace("°", "").trim());
                }
            }
            
            // Order decides mixed wording. "晴转多云" matches the sunny branch first, and "雨夹雪"
            // matches rain before snow is checked.
            if (weather.contains("晴")) {
                if (temperature > 30) {
                    return "天气炎热，请做好防晒措施，建议减少户外活动时间，多补充水分";
                } else if (temperature > 25) {
                    return "天气晴朗，温度适宜，是户外活动的好时机，紫外线较强，请注意防晒";
                } else if (temperature > 15) {
                    return "天气晴朗，温度舒适，非常适合外出活动，心情也会格外舒畅";
                } else if (temperature > 5) {
                    return "天气晴朗但温度较低，外出时请注意保暖，阳光明媚适合晒太阳";
                } else {
                    return "天气晴朗但寒冷，请务必做好保暖措施，可以在室内享受阳光";
                }
            } else if (weather.contains("多云")) {
                if (temperature > 28) {
                    return "天气多云，温度较高，云层可以遮挡部分阳光，相对舒适一些";
                } else if (temperature > 20) {
                    return "天气多云，温度适宜，是外出活动的好天气，不用担心强烈阳光";
                } else if (temperature > 10) {
                    return "天气多云，温度舒适，适合各种户外活动，云朵装点天空很美丽";
                } else {
                    return "天气多云，温度偏低，外出请适当添加衣物，注意保暖";
                }
            } else if (weather.contains("阴")) {
                if (temperature > 25) {
                    return "天气阴沉，温度较高，空气可能比较闷热，建议室内活动";
                } else if (temperature > 15) {
                    return "天气阴沉，温度适宜，适合外出活动，建议携带外套以备不时之需";
                } else if (temperature > 5) {
                    return "天气阴沉，温度偏低，容易让人感到压抑，建议做些室内运动调节心情";
                } else {
                    return "天气阴冷，请注意保暖，建议在温暖的室内活动，可以喝些热饮暖身";
                }
            } else if (weather.contains("雨")) {
                // Within rain, only light rain looks at temperature. Any other rain wording, such
                // as thunder showers, falls to the last generic rain message unless it names
                // medium, heavy or storm rain.
                if (weather.contains("小雨")) {
                    if (temperature > 20) {
                        return "小雨飘洒，温度适宜，空气清新湿润，适合在室内静享雨声";
                    } else {
                        return "小雨绵绵，温度偏低，外出请携带雨具并注意保暖，小心路滑";
                    }
                } else if (weather.contains("中雨")) {
                    return "中雨持续，外出请务必携带雨具，注意交通安全，建议减少不必要的外出";
                } else if (weather.contains("大雨") || weather.contains("暴雨")) {
                    return "雨势较大，建议尽量待在室内，如需外出请注意安全，避开积水路段";
                } else {
                    return "雨天路滑，外出请注意安全，携带雨具，温度适中但湿度较大";
                }
            } else if (weather.contains("雪")) {
                if (weather.contains("小雪")) {
                    return "小雪纷飞，银装素裹很美丽，但路面可能湿滑，外出请注意安全和保暖";
                } else if (weather.contains("中雪")) {
                    return "雪花飞舞，气温较低，外出请做好保暖措施，注意路面结冰，小心慢行";
                } else if (weather.contains("大雪")) {
                    return "大雪纷飞，建议减少外出，如需出行请注意交通安全，做好充分保暖准备";
                } else {
                    return "雪天寒冷，请注意保暖，路面湿滑请小心行走，可以欣赏雪景但要注意安全";
                }
            } else if (weather.contains("雾") || weather.contains("霾")) {
                return "能见度较低，外出请注意交通安全，建议减少户外活动，关好门窗";
            } else if (weather.contains("沙尘")) {
                return "沙尘天气，请尽量减少外出，如需外出请戴好口罩，关闭门窗";
            } else if (weather.contains("风")) {
                if (temperature > 25) {
                    return "有风天气，温度较高，风可以带来一些凉爽，适合户外活动";
                } else if (temperature > 15) {
                    return "微风徐来，温度适宜，是户外活动的好天气，空气流通舒适";
                } else {
                    return "风力较大，温度偏低，外出请注意保暖，小心高空坠物";
                }
            } else {
                // Unmatched weather echoes the raw temperature string, so a range shows as
                // written, for example "温度18-26".
                return "当前" + weather + "，温度" + temp + "，注意根据天气情况调整出行计划";
            }
        } catch (Exception e) {
            // 如果解析失败，返回默认提示
            return "当前" + weather + "，注意根据天气情况调整出行计划";
        }
    }

    /**
     * Wraps an ArrayObjectAdapter in a leanback ItemBridgeAdapter so the VerticalGridView can
     * display presenter-rendered items. Any failure is logged and leaves rowAdapter null.
     */
    public final void setupRecyclerView() {
        try {
            // 创建 Presenter 选择器
            RowPresenterSelector presenterSelector = new RowPresenterSelector();
            presenterSelector.addPresenter(new CardPresenter(16), VodPresenter.class);
            
            // 创建ArrayObjectAdapter
            rowAdapter = new ArrayObjectAdapter(presenterSelector);
            // 将 rowAdapter 包装为 ItemBridgeAdapter
            androidx.leanback.widget.ItemBridgeAdapter bridgeAdapter = new androidx.leanback.widget.ItemBridgeAdapter(rowAdapter);
            // 设置Adapter
            binding.recycler.setAdapter(bridgeAdapter);
            
            // 设置RecyclerView间距
            binding.recycler.setVerticalSpacing(ResourceUtils.dpToPx(16));
            
            android.util.Log.d("SimpleHomeFragment", "RecyclerView初始化成功");
        } catch (Exception e) {
            android.util.Log.e("SimpleHomeFragment", "RecyclerView初始化失败: " + e.getMessage());
            // Nulling the adapter lets onDestroyView and onDestroy skip clearing an adapter that
            // was never attached.
            rowAdapter = null;
        }
    }
    
    /**
     * 设置天气背景
     */
    public final void setWeatherBackground(int drawableResId) {
        // Uses a plain weather background when unfocused and adds a focus overlay layered on top
        // when focused. If the drawables cannot be loaded, the catch sets the raw resource as a
        // fixed background.
        try {
            if (binding != null && binding.weatherContainer != null) {
                // getActivity() must be non-null here for the theme; a detached fragment throws
                // and goes to the catch path.
                Drawable weatherBg = getResources().getDrawable(drawableResId, getActivity().getTheme());
                Drawable focusedBg = getResources().getDrawable(R.drawable.shape_item_focused, getActivity().getTheme());
                
                // 创建焦点状态的背景
                LayerDrawable focusedDrawable = new LayerDrawable(
                    new Drawable[] { weatherBg, focusedBg });
                
                // Each call replaces the previous focus listener, so only the most recent weather
                // background is swapped in and out on focus changes.
                binding.weatherContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        v.setBackground(hasFocus ? focusedDrawable : weatherBg);
                    }
                });
                
                // Sets the unfocused look right away, because the listener only fires on the next
                // focus change.
                binding.weatherContainer.setBackground(weatherBg);
            }
        } catch (Exception e) {
            android.util.Log.e("SimpleHomeFragment", "设置天气背景失败: " + e.getMessage());
            // 直接设置背景资源
            binding.weatherContainer.setBackgroundResource(drawableResId);
        }
    }
    
    /**
     * 获取天气背景资源ID
     */
    public final int getWeatherBackgroundRes(String iconCode) {
        // Night comes from the hour or from the icon code, and then the base code picks the
        // family: 100 or 0 for sunny, 101 or 102 for cloudy, 103 or 104 for overcast, codes
        // starting with 3 for rainy and with 4 for snowy. Anything else gets the cloudy
        // background.
        android.util.Log.d("SimpleHomeFragment", "获取天气背景，图标代码: " + iconCode);
        
        // 检查当前时间是否为夜间
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int hour = calendar.get(java.util.Calendar.HOUR_OF_DAY);
        // Hours 0 to 5 and 18 to 23 count as night, so 5:59 is night and 6:00 is day.
        boolean isNight = hour <= 5 || hour >= 18; // 18点到次日5点为夜间
        
        if (isNight) {
            android.util.Log.d("SimpleHomeFragment", "当前时间为夜间: " + hour + "点");
        }
        
        // 判断是否为夜间（根据图标代码的后缀）
        if (iconCode != null && iconCode.length() > 0) {
            // 如果图标代码以'n'结尾，表示夜间
            if (iconCode.endsWith("n")) {
                // A suffix can only force night and never day: "100d" at 20:00 still gets the
                // night background.
                isNight = true;
                android.util.Log.d("SimpleHomeFragment", "图标代码以'n'结尾，判断为夜间");
            }
            // 某些天气图标代码包含"night"，也判断为夜间
            if (iconCode.contains("night")) {
                isNight = true;
                android.util.Log.d("SimpleHomeFragment", "图标代码包含'night'，判断为夜间");
            }
        }
        
        // 提取基本图标代码（移除可能的后缀）
        String baseIconCode = iconCode;
        if (iconCode != null && !iconCode.isEmpty()) {
            // 移除日间或夜间后缀（"d"或"n"）
            if (iconCode.endsWith("n") || iconCode.endsWith("d")) {
                // Exactly one trailing "d" or "n" is removed, so "100n" becomes "100" and "305" is
                // left as it is.
                baseIconCode = iconCode.substring(0, iconCode.length() - 1);
            }
            
            // 根据基本图标代码返回对应的背景资源
            if (baseIconCode.equals("100") || baseIconCode.equals("0")) {
                // With "100n" at noon, the suffix sets night and the base "100" matches here,
                // giving the night sunny background.
                if (isNight) {
                    android.util.Log.d("SimpleHomeFragment", "夜间晴天背景");
                    return R.drawable.weather_bg_night_sunny;
                } else {
                    android.util.Log.d("SimpleHomeFragment", "白天晴天背景");
                    return R.drawable.weather_bg_day_sunny;
                }
            } else if (baseIconCode.equals("101") || baseIconCode.equals("102")) {
                if (isNight) {
                    android.util.Log.d("SimpleHomeFragment", "夜间多云背景");
                    return R.drawable.weather_bg_night_cloudy;
                } else {
                    android.util.Log.d("SimpleHomeFragment", "白天多云背景");
                    return R.drawable.weather_bg_day_cloudy;
                }
            } else if (baseIconCode.equals("103") || baseIconCode.equals("104")) {
                if (isNight) {
                    android.util.Log.d("SimpleHomeFragment", "夜间阴天背景");
                    return R.drawable.weather_bg_night_overcast;
                } else {
                    android.util.Log.d("SimpleHomeFragment", "白天阴天背景");
                    return R.drawable.weather_bg_day_overcast;
                }
            } else if (baseIconCode.startsWith("3")) {
                // Any base code starting with 3 is rainy: "305" and "399" both land here.
                if (isNight) {
                    android.util.Log.d("SimpleHomeFragment", "夜间雨天背景");
                    return R.drawable.weather_bg_night_rainy;
                } else {
                    android.util.Log.d("SimpleHomeFragment", "白天雨天背景");
                    return R.drawable.weather_bg_day_rainy;
                }
            } else if (baseIconCode.startsWith("4")) {
                if (isNight) {
                    android.util.Log.d("SimpleHomeFragment", "夜间雪天背景");
                    return R.drawable.weather_bg_night_snowy;
                } else {
                    android.util.Log.d("SimpleHomeFragment", "白天雪天背景");
                    return R.drawable.weather_bg_day_snowy;
                }
            } else {
                // Unknown codes such as "500" share the cloudy backgrounds.
                if (isNight) {
                    android.util.Log.d("SimpleHomeFragment", "夜间默认背景");
                    return R.drawable.weather_bg_night_cloudy;
                } else {
                    android.util.Log.d("SimpleHomeFragment", "白天默认背景");
                    return R.drawable.weather_bg_day_cloudy;
                }
            }
        }
        
        // 如果图标代码为空，根据时间返回默认背景
        if (isNight) {
            // A null or empty icon code skips all the matching above and falls back to the sunny
            // background for the current time.
            android.util.Log.d("SimpleHomeFragment", "夜间默认背景（无图标代码）");
            return R.drawable.weather_bg_night_sunny;
        } else {
            android.util.Log.d("SimpleHomeFragment", "白天默认背景（无图标代码）");
            return R.drawable.weather_bg_day_sunny;
        }
    }
    
    /**
     * 更新预报显示
     */
    public final void updateForecastPreview() {
        // Fills the three forecast slots with the dates for tomorrow and the next two days, plus
        // fixed temperatures and icons. Each view is null-checked, and any error is logged.
        try {
            if (binding == null) return;
            
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            
            // The same Calendar is moved forward one day before each slot, so the slots show today
            // plus 1, 2 and 3 days.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            if (binding.day1Date != null) {
                binding.day1Date.setText(dateFormat.format(calendar.getTime()));
            }
            
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            if (binding.day2Date != null) {
                binding.day2Date.setText(dateFormat.format(calendar.getTime()));
            }
            
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            if (binding.day3Date != null) {
                binding.day3Date.setText(dateFormat.format(calendar.getTime()));
            }
            
            // These fixed ranges and icon codes do not come from any forecast data.
            if (binding.day1Temp != null) binding.day1Temp.setText("18°-24°");
            if (binding.day2Temp != null) binding.day2Temp.setText("16°-22°");
            if (binding.day3Temp != null) binding.day3Temp.setText("20°-26°");
            
            if (binding.day1Icon != null) binding.day1Icon.setImageResource(WeatherIcons.getIcon("101"));
            if (binding.day2Icon != null) binding.day2Icon.setImageResource(WeatherIcons.getIcon("305"));
            if (binding.day3Icon != null) binding.day3Icon.setImageResource(WeatherIcons.getIcon("100"));
            
        } catch (Exception e) {
            android.util.Log.e("SimpleHomeFragment", "更新预报显示失败: " + e.getMessage());
        }
    }

    /**
     * Shows the time as "HH:mm" and the date as month, day and full weekday. It must run on the UI
     * thread with a non-null binding.
     */
    public final void updateDateTime() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Locale.CHINA gives Chinese weekday names such as "星期三", whatever the device locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
        Date now = new Date();
        binding.bigClock.setText(timeFormat.format(now));
        binding.dateText.setText(dateFormat.format(now));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (clockTicker != null) {
            // Posts the ticker again after a pause; onPause removed its pending callbacks.
            mainHandler.post(clockTicker);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (mainHandler != null && clockTicker != null) {
            // Removing pending callbacks stops the clock from updating while the fragment is not
            // in the foreground.
            mainHandler.removeCallbacks(clockTicker);
        }
    }

    @Override
    public final void onDestroyView() {
        // Stops the clock and empties the grid adapter but keeps the adapter object, so it can be
        // cleared again in onDestroy.
        super.onDestroyView();
        if (mainHandler != null && clockTicker != null) {
            mainHandler.removeCallbacks(clockTicker);
        }
        if (rowAdapter != null) {
            try {
                // A failure while clearing is logged as a warning so view teardown can still
                // finish.
                rowAdapter.clear();
            } catch (Exception e) {
                android.util.Log.w("SimpleHomeFragment", "DestroyView时清理mAdapter异常: " + e.getMessage());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清理所有资源
        if (mainHandler != null && clockTicker != null) {
            // The ticker is removed before the field is nulled; a later onResume then skips
            // posting because clockTicker is null.
            mainHandler.removeCallbacks(clockTicker);
            clockTicker = null;
        }
        // The handler is dropped even when the ticker was already null.
        mainHandler = null;
        if (rowAdapter != null) {
            try {
                rowAdapter.clear();
            } catch (Exception e) {
                android.util.Log.w("SimpleHomeFragment", "清理mAdapter时发生异常: " + e.getMessage());
            }
            rowAdapter = null;
        }
    }

    // ==================== VodPresenter.Listener 接口实现 ====================

    @Override
    public final void onVideoSelected(SiteItem video) {
        // 跳转到详情页
        if (getActivity() != null) {
            // The video screen receives the item's key, id and name; nothing happens when the
            // fragment has no activity.
            VideoActivity.start(getActivity(), video.getKey(), video.getId(), video.getName());
        }
    }

    /**
     * Returning false reports the long press as not handled.
     */
    @Override
    public final boolean onItemLongClick(SiteItem video) {
        // 简洁版不支持长按
        return false;
    }

    /**
     * Tries the cached forecast first. The cache is used only if it is under one hour old, was
     * stored for the current city id, parses, and has code 200. Otherwise it delivers sample data
     * when no key is stored, or requests the forecast over the network.
     */
    public static void loadWeatherForecast(final SimpleHomeFragment fragment) {
        // 检查缓存，如果天气ID没有变化且缓存未过期，直接使用缓存数据
        String currentWeatherId = AppPreferences.get("weather_city_id", "101010100");
        long lastCacheTime = AppPreferences.get("forecast_cache_time", 0L);
        String lastWeatherId = AppPreferences.get("forecast_cache_city_id", "");
        
        // The window is 60 * 60 * 1000 = 3,600,000 ms. A missing cache time defaults to 0, so the
        // elapsed time is huge and the cache is skipped.
        boolean useCache = (System.currentTimeMillis() - lastCacheTime) < 60 * 60 * 1000 // 1小时内
                && currentWeatherId.equals(lastWeatherId);
        
        boolean loaded = false;
        
        if (useCache) {
            // 尝试使用缓存数据
            String cachedData = AppPreferences.get("forecast_cache_data", "");
            if (!cachedData.isEmpty()) {
                try {
                    JSONObject response = new JSONObject(cachedData);
                    int code = response.optInt("code", -1);
                    if (code == 200) {
                        JSONArray daily = response.getJSONArray("daily");
                        // At most three days are read. A cached array with fewer entries yields a
                        // shorter array, which showForecast ignores without changing the views,
                        // yet loaded is still set.
                        WeatherClient.DailyForecast[] forecasts = new WeatherClient.DailyForecast[
                                Math.min(3, daily.length())];
                
                        for (int i = 0; i < forecasts.length; i++) {
                            JSONObject day = daily.getJSONObject(i);
                            WeatherClient.DailyForecast forecast = new WeatherClient.DailyForecast();
                            
                            String fxDate = day.optString("fxDate", "");
                            // A "yyyy-MM-dd" date keeps only "MM-dd": "2xxx-07-15" becomes
                            // "07-15". Shorter strings are kept as they are.
                            if (fxDate.length() >= 10) {
                                fxDate = fxDate.substring(5);
                            }
                            
                            forecast.date = fxDate;
                            day.optString("textDay", "晴");
                            forecast.tempMax = day.optString("tempMax", "25");
                            forecast.tempMin = day.optString("tempMin", "18");
                            // Missing fields fall back to fixed defaults: max 25, min 18, icon
                            // "100".
                            forecast.iconCode = day.optString("iconDay", "100");
                    
                            forecasts[i] = forecast;
                        }
                        
                        // 更新UI
                        showForecast(fragment, forecasts);
                        // A malformed cache throws before this line, leaves loaded false, and the
                        // code falls through to the network or sample path below.
                        loaded = true;
                    }
                } catch (Exception e) {
                    // 缓存解析失败，继续从网络加载
                }
            }
        }
        if (!loaded) {
            fragment.getContext();
            
            // The callback is built before the key check, so the sample data and the network
            // response both take the same delivery route.
            ForecastCallback callback = new ForecastCallback(fragment);

            String apiKey = AppPreferences.get("county_key", "");
            // With no stored key there is no request at all: sample forecasts for the next three
            // days go straight to the callback.
            if (apiKey.isEmpty()) {
                // 没有 API key 时提供示例数据
                WeatherClient.DailyForecast[] forecasts = new WeatherClient.DailyForecast[3];
                
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                
                // The same Calendar advances one day per loop, so the dates are tomorrow and the
                // two days after. Each day gets its own fixed values.
                for (int i = 0; i < 3; i++) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    WeatherClient.DailyForecast forecast = new WeatherClient.DailyForecast();
                    forecast.date = dateFormat.format(calendar.getTime());
                    
                    switch (i) {
                        case 0:
                            forecast.tempMax = "26";
                            forecast.tempMin = "18";
                            forecast.iconCode = "101";
                            break;
                        case 1:
                            forecast.tempMax = "23";
                            forecast.tempMin = "16";
                            forecast.iconCode = "305";
                            break;
                        case 2:
                            forecast.tempMax = "28";
                            forecast.tempMin = "20";
                            forecast.iconCode = "100";
                            break;
                    }
                    
                    forecasts[i] = forecast;
                }
                
                // 直接使用回调返回示例数据
                callback.deliver(forecasts);
                return;
            }
            
            String weatherApiUrl = AppPreferences.get("forecast_weather_api", 
                    "https://api.qweather.com/v7/weather/7d");
            // The city id and key are appended as query parameters to the configurable base URL.
            String url = weatherApiUrl + "?location=" + currentWeatherId + "&key=" + apiKey;
            
            // The city id is passed along with the callback so the response handler knows which
            // city the data belongs to.
            WeatherManager.instance().request(url, new WeatherResponseCallback(callback, currentWeatherId));
        }
    }

    /**
     * Static, like showWeatherTip. It checks the activity and binding on the calling thread, then
     * does all view work on the UI thread. Fewer than three forecasts leave the views unchanged.
     */
    public static void showForecast(SimpleHomeFragment fragment, WeatherClient.DailyForecast[] forecasts) {
        if (fragment.getActivity() == null || fragment.binding == null) return;
        
        fragment.getActivity().runOnUiThread(() -> {
            try {
                // The check runs inside the posted runnable, so a null or short array returns
                // quietly without a log.
                if (forecasts == null || forecasts.length < 3) {
                    return;
                }
            
                // 设置日期显示
                @SuppressLint("SimpleDateFormat") SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                @SuppressLint("SimpleDateFormat") SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd");
                
                // 第一天 - 总是显示
                WeatherClient.DailyForecast day1 = forecasts[0];
                fragment.binding.day1Date.setVisibility(View.VISIBLE);
                try {
                    // Full "yyyy-MM-dd" dates are reformatted to "MM-dd". Cached and sample dates
                    // are already "MM-dd", so parsing fails and the raw text is shown, which gives
                    // the same result.
                    java.util.Date date = inputFormat.parse(day1.date);
                    fragment.binding.day1Date.setText(outputFormat.format(date));
                } catch (Exception e) {
                    fragment.binding.day1Date.setText(day1.date);
                }
                // Temperatures are shown as min, tilde, max with one degree sign: min "18" and max
                // "26" give "18~26°".
                fragment.binding.day1Temp.setText(day1.tempMin + "~" + day1.tempMax + "°");
                fragment.binding.day1Icon.setImageResource(WeatherIcons.getIcon(day1.iconCode));
                
                // 第二天 - 总是显示
                WeatherClient.DailyForecast day2 = forecasts[1];
                fragment.binding.day2Date.setVisibility(View.VISIBLE);
                try {
                    java.util.Date date = inputFormat.parse(day2.date);
                    fragment.binding.day2Date.setText(outputFormat.format(date));
                } catch (Exception e) {
                    fragment.binding.day2Date.setText(day2.date);
                }
                fragment.binding.day2Temp.setText(day2.tempMin + "~" + day2.tempMax + "°");
                fragment.binding.day2Icon.setImageResource(WeatherIcons.getIcon(day2.iconCode));
                
                // 第三天 - 总是显示
                WeatherClient.DailyForecast day3 = forecasts[2];
                fragment.binding.day3Date.setVisibility(View.VISIBLE);
                try {
                    java.util.Date date = inputFormat.parse(day3.date);
                    fragment.binding.day3Date.setText(outputFormat.format(date));
                } catch (Exception e) {
                    fragment.binding.day3Date.setText(day3.date);
                }
                fragment.binding.day3Temp.setText(day3.tempMin + "~" + day3.tempMax + "°");
                fragment.binding.day3Icon.setImageResource(WeatherIcons.getIcon(day3.iconCode));
                
            } catch (Exception e) {
                android.util.Log.e("SimpleHomeFragment", "显示预报失败: " + e.getMessage());
            }
        });
    }
}
