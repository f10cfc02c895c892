/*
 * Holds the simple home screen's views: the clock and date, six navigation buttons and a notice
 * line. It also holds a loading layout, the vertical content grid, and a weather card with today's
 * reading and three daily forecasts. The constructor stores each view as passed, and getRoot
 * returns the RelativeLayout. tempText is never a constructor parameter and stays null. Code
 * shared with other home bindings must therefore check it before writing to it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.ProgressLayout;

/**
 * The views of the simple home (fragment_home_simple). The weather card has no separate
 * temperature view (tempText is null).
 */
public final class HomeSimpleBinding implements ViewBinding {

    public final RelativeLayout root;
    public final TextView bigClock;
    public final LinearLayout btnCollect;
    public final LinearLayout btnHistory;
    public final LinearLayout btnLive;
    public final LinearLayout btnMine;
    public final LinearLayout btnRanking;
    public final LinearLayout btnSearch;
    public final TextView dateText;
    /**
     * day1 to day3 each get a date, an icon and a temperature view, passed in that same order for
     * every day.
     */
    public final TextView day1Date;
    public final ImageView day1Icon;
    public final TextView day1Temp;
    public final TextView day2Date;
    public final ImageView day2Icon;
    public final TextView day2Temp;
    public final TextView day3Date;
    public final ImageView day3Icon;
    public final TextView day3Temp;
    public final TextView noticeText;
    public final ProgressLayout progressLayout;
    public final VerticalGridView recycler;
    public final LinearLayout weatherContainer;
    public final ImageView weatherIcon;
    public final TextView weatherLocation;
    public final TextView weatherTemp;
    public final TextView weatherToday;
    public final TextView tempText;

    /**
     * Takes 26 views in field order, without tempText. Swapping two views of the same type, such
     * as two TextViews, still compiles but binds the wrong view.
     */
    public HomeSimpleBinding(RelativeLayout root, TextView bigClock, LinearLayout btnCollect, LinearLayout btnHistory,
                             LinearLayout btnLive, LinearLayout btnMine, LinearLayout btnRanking, LinearLayout btnSearch,
                             TextView dateText, TextView day1Date, ImageView day1Icon, TextView day1Temp, TextView day2Date,
                             ImageView day2Icon, TextView day2Temp, TextView day3Date, ImageView day3Icon, TextView day3Temp,
                             TextView noticeText, ProgressLayout progressLayout, VerticalGridView recycler,
                             LinearLayout weatherContainer, ImageView weatherIcon, TextView weatherLocation,
                             TextView weatherTemp, TextView weatherToday) {
        this.root = root;
        this.bigClock = bigClock;
        this.btnCollect = btnCollect;
        this.btnHistory = btnHistory;
        this.btnLive = btnLive;
        this.btnMine = btnMine;
        this.btnRanking = btnRanking;
        this.btnSearch = btnSearch;
        this.dateText = dateText;
        this.day1Date = day1Date;
        this.day1Icon = day1Icon;
        this.day1Temp = day1Temp;
        this.day2Date = day2Date;
        this.day2Icon = day2Icon;
        this.day2Temp = day2Temp;
        this.day3Date = day3Date;
        this.day3Icon = day3Icon;
        this.day3Temp = day3Temp;
        this.noticeText = noticeText;
        this.progressLayout = progressLayout;
        this.recycler = recycler;
        this.weatherContainer = weatherContainer;
        this.weatherIcon = weatherIcon;
        this.weatherLocation = weatherLocation;
        this.weatherTemp = weatherTemp;
        this.weatherToday = weatherToday;
        // Null on every construction, so calling tempText.setText here would throw
        // NullPointerException; guard any shared code that touches it.
        this.tempText = null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
