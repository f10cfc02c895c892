/*
 * Holds ready-made references to every view of a scrolling detail screen, so callers can reach
 * each one without repeated lookups. It implements the view-binding contract, with the scroll
 * container as its root. The constructor stores each argument in a final field, so the set of
 * views is fixed once the binding exists.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
    /**
     * This is the top-level container that getRoot returns, so it is the view a caller attaches to
     * a parent or sets as content.
     */
    public final NestedScrollView scrollRoot;
    public final LinearLayout headerRow;
    public final TextView titleView;
    public final LinearLayout row2;
    public final TextView valueView;
    public final LinearLayout row3;
    public final TextView labelView;
    public final LinearLayout row4;
    public final LinearLayout row5;
    public final LinearLayout row6;
    public final TextView labelView2;
    /**
     * Image views and text views sit between the row layouts in constructor order, not grouped by
     * kind.
     */
    public final ImageView icon1;
    public final LinearLayout row7;
    public final ImageView icon2;
    public final TextView textView3;
    public final LinearLayout row8;
    public final LinearLayout row9;
    public final TextView textView4;
    public final LinearLayout row10;
    public final TextView textView5;
    public final ImageView icon3;
    public final LinearLayout row11;
    public final ImageView icon4;
    public final TextView textView6;
    public final ImageView icon5;
    public final ImageView icon6;
    public final LinearLayout row12;
    public final TextView textView7;

    @Override
    public final View getRoot() {
            return this.scrollRoot;
    }

    /**
     * Arguments are mapped by position, and several parameter names do not match the fields they
     * fill. For example, iconRow6 is a TextView stored in labelView2, and iconText6 is an
     * ImageView stored in icon1. Likewise iconText12 and iconRow12 become icon5 and icon6. Call
     * sites must pass views in declared order and by type, not by parameter name. No argument is
     * checked for null here.
     */
    public DetailBinding(NestedScrollView rootView, LinearLayout headerLayout, TextView headerText, LinearLayout row2, TextView row2Text, LinearLayout row3, TextView row3Text, LinearLayout row4, LinearLayout row5, LinearLayout row6, TextView iconRow6, ImageView iconText6, LinearLayout row7, ImageView iconText7, TextView row7Text, LinearLayout row8, LinearLayout row9, TextView row9Text, LinearLayout row10, TextView row10Text, ImageView iconText10, LinearLayout row11Wrapper, ImageView iconRow11, TextView row11Text, ImageView iconText12, ImageView iconRow12, LinearLayout row12Wrapper, TextView row12Text) {
        this.scrollRoot = rootView;
        this.headerRow = headerLayout;
        this.titleView = headerText;
        this.row2 = row2;
        this.valueView = row2Text;
        this.row3 = row3;
        this.labelView = row3Text;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.labelView2 = iconRow6;
        this.icon1 = iconText6;
        this.row7 = row7;
        this.icon2 = iconText7;
        this.textView3 = row7Text;
        this.row8 = row8;
        this.row9 = row9;
        this.textView4 = row9Text;
        this.row10 = row10;
        this.textView5 = row10Text;
        this.icon3 = iconText10;
        this.row11 = row11Wrapper;
        this.icon4 = iconRow11;
        this.textView6 = row11Text;
        this.icon5 = iconText12;
        this.icon6 = iconRow12;
        this.row12 = row12Wrapper;
        this.textView7 = row12Text;
    }

}
