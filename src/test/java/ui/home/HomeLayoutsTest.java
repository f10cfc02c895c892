/*
 * Builds a visible HomeActivity in each home_ui mode at a 960×540 landscape mdpi size, against the
 * local test servers, and checks what the chosen fragment shows and starts. Modes 0, 3, 4 and 5
 * give the fragments returned by getHomeFragment, getSimpleHomeFragment, getHomeConfigFragment and
 * getHomeComprehensiveFragment. Views are found by their exact shown text through findText and
 * clicked through their nearest clickable ancestor. The screen each click started is then read
 * from the activity's shadow. Content arrives from other threads, so every check on loaded data
 * goes through waitFor.
 */
package ui.home;

import static testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.google.gson.Gson;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;
import com.ixtevex.android.tv.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.preplay.UserSession;
import app.util.WeatherHelper;
import prefs.AppPreferences;
import testing.StandIns;

/** The four home layouts (preference home_ui) as HomeActivity starts them against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HomeLayoutsTest {

    /**
     * pointApp runs first so the server preferences exist; home_ui must be written before the
     * activity is built, since the tests read the fragment right after creation.
     */
    private static HomeActivity launch(int mode) throws Exception {
        StandIns.pointApp();
        AppPreferences.put("home_ui", mode);
        return Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given one; a
     * partial match is not found.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the clickable view that shows text and returns the screen it started. */
    private static Intent click(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        // Screens the home opened on its own before (the notice card) are not this click's.
        while (Shadows.shadowOf(activity).getNextStartedActivity() != null) ;
        view.performClick();
        // Running the main looper lets a click that posts its work start the screen before the
        // queue is read.
        ShadowLooper.idleMainLooper();
        // Null when the click started nothing.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The backend stand-in's user, shown as a plain (not VIP) member. */
    private static void assertPlainUser(HomeActivity activity) throws InterruptedException {
        // Sign-in happens on another thread, so the session is polled before its user is read.
        waitFor(() -> UserSession.isLogin());
        AdmUser.DataBean.UserinfoBean user = UserSession.getUserInfo();
        assertEquals(0, user.getVip());
        // The expected label is the home_user_plain resource formatted with the user's name,
        // compared only once the view catches up.
        String expected = activity.getString(R.string.home_user_plain, user.getUsername());
        waitFor(() -> expected.equals(activity.binding.user.getText().toString()));
    }

    @Test
    public void mainHome() throws Exception {
        HomeActivity activity = launch(0);
        HomeFragment fragment = activity.getHomeFragment();
        assertNotNull(fragment);
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        waitFor(() -> shows(activity, "星际归途"));
        waitFor(() -> "星际归途：一部大陆科幻作品（替身目录）。".equals(fragment.binding.description.getText().toString()));
        assertPlainUser(activity);
        Intent player = click(activity, "长夜之城");
        assertEquals("102", player.getStringExtra("id"));
        // The mini weather shows, fetched on the first start and from the hour's cache on the next.
        for (HomeActivity home : new HomeActivity[]{activity, launch(0)}) {
            waitFor(() -> "杭州".equals(((TextView) home.findViewById(R.id.mini_weather_location)).getText().toString()));
            assertEquals("多云", ((TextView) home.findViewById(R.id.mini_weather_condition)).getText().toString());
        }
    }

    @Test
    public void simpleHomeButtonsAndWeather() throws Exception {
        HomeActivity activity = launch(3);
        SimpleHomeFragment fragment = activity.getSimpleHomeFragment();
        assertNotNull(fragment);
        waitFor(() -> shows(activity, "星际归途"));
        assertPlainUser(activity);

        // The two arrays pair by index, so a button and its screen must stay at the same position;
        // a button that starts nothing makes getNextStartedActivity null, and the check fails with
        // an exception.
        Class<?>[] screens = {HistoryActivity.class, KeepActivity.class, SearchActivity.class, LiveActivity.class, RankingActivity.class, UserActivity.class};
        View[] buttons = {fragment.binding.btnHistory, fragment.binding.btnCollect, fragment.binding.btnSearch, fragment.binding.btnLive, fragment.binding.btnRanking, fragment.binding.btnMine};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(screens[i].getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // The fetched path: the stand-in's city (found by IP), today's weather and the first three of its seven days.
        waitFor(() -> "19~26°".equals(fragment.binding.day3Temp.getText().toString()) && "杭州".equals(fragment.binding.weatherLocation.getText().toString()));
        // The temperature label drops the degree sign: a temperature of 22° shows as 22 after the
        // condition.
        assertEquals("多云 22", fragment.binding.weatherTemp.getText().toString());
        // buildWeatherTip is given a WeatherInfo holding what the fragment should have fetched, so
        // the tip texts are compared without spelling the tip out.
        WeatherHelper.WeatherInfo info = new WeatherHelper.WeatherInfo();
        info.weather = "多云";
        info.temperature = "22°";
        assertEquals(fragment.buildWeatherTip(info), fragment.binding.weatherToday.getText().toString());
        // Day 1 is today's date as MM-dd in the default locale, read from the clock at assertion
        // time.
        assertEquals(new SimpleDateFormat("MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime()), fragment.binding.day1Date.getText().toString());
        assertEquals("18~25°", fragment.binding.day1Temp.getText().toString());
        assertEquals("17~23°", fragment.binding.day2Temp.getText().toString());
    }

    @Test
    public void simpleHomeWeatherWithoutKey() throws Exception {
        StandIns.pointApp();
        AppPreferences.put("county_key", "");
        AppPreferences.put("home_ui", 3);
        // launch cannot be used here: it calls pointApp, which writes the key back, so the key is
        // cleared between pointApp and building the activity.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        SimpleHomeFragment fragment = activity.getSimpleHomeFragment();
        // No request without a key: the built-in weather (sunny, 25°) and the three sample days.
        waitFor(() -> "20~28°".equals(fragment.binding.day3Temp.getText().toString()) && fragment.binding.weatherToday.getText().length() > 0);
        assertEquals("18~26°", fragment.binding.day1Temp.getText().toString());
        WeatherHelper.WeatherInfo info = new WeatherHelper.WeatherInfo();
        info.weather = "晴";
        info.temperature = "25°";
        assertEquals(fragment.buildWeatherTip(info), fragment.binding.weatherToday.getText().toString());
        assertEquals("晴 25", fragment.binding.weatherTemp.getText().toString());
        // A temperature below zero is one value, not a range.
        info.temperature = "-5°";
        assertEquals("天气晴朗但寒冷，请务必做好保暖措施，可以在室内享受阳光", fragment.buildWeatherTip(info));
    }

    @Test
    public void gridHome() throws Exception {
        HomeActivity activity = launch(4);
        assertNotNull(activity.getHomeConfigFragment());
        // The backend's home-config entries: live, a web page and a title of the site stand-in.
        waitFor(() -> shows(activity, "星际归途"));
        assertPlainUser(activity);
        assertEquals(LiveActivity.class.getName(), click(activity, "直播").getComponent().getClassName());
        assertEquals(WebActivity.class.getName(), click(activity, "公告").getComponent().getClassName());
        Intent player = click(activity, "星际归途");
        assertEquals("101", player.getStringExtra("id"));
        assertEquals("stand_api", player.getStringExtra("key"));
        assertEquals(HistoryActivity.class.getName(), click(activity, activity.getString(R.string.home_history)).getComponent().getClassName());
        // A pipe only in the key part names no site: the title is searched instead.
        activity.getHomeConfigFragment().onConfigClick(new Gson().fromJson("{\"title\":\"星际归途\",\"parameter\":\"101===stand|api\"}", Adm.DataBean.HomeConfigBean.class));
        assertEquals(CollectActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void comprehensiveHomeHotList() throws Exception {
        StandIns.pointApp();
        // Plays reported to the stand-in make its ranking; the most played title heads the hot list.
        String query = "vod_id=103&site_key=hot&vod_name=" + URLEncoder.encode("晴空小镇", "UTF-8");
        // Twenty plays are reported straight to the backend over HTTP, each response read to the
        // end so the play is stored before home loads; the backend keeps plays until stop, so
        // plays reported earlier in the run count too.
        for (int i = 0; i < 20; i++) {
            try (InputStream in = new URL(StandIns.backendUrl + "/api/ranking/addPlayCount?" + query).openStream()) {
                in.readAllBytes();
            }
        }
        // Mode 5 is the comprehensive layout, whose fragment holds the card list and the hot list.
        HomeActivity activity = launch(5);
        HomeComprehensiveFragment fragment = activity.getHomeComprehensiveFragment();
        assertNotNull(fragment);
        waitFor(() -> shows(activity, "星际归途"));
        Intent title = click(activity, "星际归途");
        // The poster intent carries the site key, id and name; Arrays.asList prints them in that
        // order.
        assertEquals("[stand_api, 101, 星际归途]", java.util.Arrays.asList(title.getStringExtra("key"), title.getStringExtra("id"), title.getStringExtra("name")).toString());
        assertPlainUser(activity);
        // The card list and the hot list fill separately, so each is waited for.
        waitFor(() -> fragment.cardAdapter.getItemCount() > 0);
        waitFor(() -> fragment.binding.hotRankingList.getChildCount() > 0);
        TextView first = (TextView) fragment.binding.hotRankingList.getChildAt(0);
        // Rows read as rank, a dot and the title, so the most played title starts with 1. and its
        // name; the row's text is the failure message.
        assertTrue(first.getText().toString(), first.getText().toString().startsWith("1. 晴空小镇"));
        first.performClick();
        Intent player = Shadows.shadowOf(activity).getNextStartedActivity();
        // Clicking a ranked row opens the player with the reported vod_id as id and the reported
        // site_key as key.
        assertEquals("103", player.getStringExtra("id"));
        assertEquals("hot", player.getStringExtra("key"));
    }
}
