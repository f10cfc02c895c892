/*
 * Holds final references to the views of a scrolling settings screen made of nineteen row layouts,
 * most paired with a text view. getRoot exposes the scroll container. Everything is assigned once
 * in the constructor, so the binding cannot be pointed at other views later.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    /**
     * This is the root that getRoot returns, passed as rootView.
     */
    public final NestedScrollView scrollRoot;
    public final LinearLayout row1;
    public final TextView titleView;
    public final LinearLayout row2;
    public final TextView valueView;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final TextView labelView;
    public final LinearLayout row5;
    public final TextView valueView2;
    public final LinearLayout row6;
    public final TextView valueView3;
    public final LinearLayout row7;
    public final TextView valueView4;
    public final LinearLayout row8;
    public final TextView valueView5;
    public final LinearLayout row9;
    public final TextView valueView6;
    /**
     * Second text view of row9; row9 is the only row carrying two text views.
     */
    public final TextView valueView7;
    public final LinearLayout row10;
    public final TextView valueView8;
    public final LinearLayout row11;
    public final TextView valueView9;
    public final LinearLayout row12;
    public final TextView valueView10;
    public final LinearLayout row13;
    public final TextView valueView11;
    /**
     * row14, row15, row3 and row19 have no text view of their own.
     */
    public final LinearLayout row14;
    public final LinearLayout row15;
    public final LinearLayout row16;
    public final TextView valueView12;
    public final LinearLayout row17;
    public final TextView valueView13;
    public final LinearLayout row18;
    public final TextView valueView14;
    public final LinearLayout row19;

    @Override
    public final View getRoot() {
            return this.scrollRoot;
    }

    /**
     * Arguments are stored by position. Because row9 has two text views while rows 3, 14, 15 and
     * 19 have none, the valueView numbers drift away from the row numbers. For example, row4Text
     * becomes labelView, row9Text2 becomes valueView7, and row16Text becomes valueView12. Check a
     * field's position in this list before assuming which row it shows. No argument is
     * null-checked.
     */
    public SettingsBinding(NestedScrollView rootView, LinearLayout row1, TextView headerText, LinearLayout row2, TextView row2Text, LinearLayout row3, LinearLayout row4, TextView row4Text, LinearLayout row5, TextView row5Text, LinearLayout row6, TextView row6Text, LinearLayout row7, TextView row7Text, LinearLayout row8, TextView row8Text, LinearLayout row9, TextView row9Text, TextView row9Text2, LinearLayout row10, TextView row10Text, LinearLayout row11, TextView row11Text, LinearLayout row12, TextView row12Text, LinearLayout row13, TextView row13Text, LinearLayout row14, LinearLayout row15, LinearLayout row16, TextView row16Text, LinearLayout row17, TextView row17Text, LinearLayout row18, TextView row18Text, LinearLayout row19) {
        this.scrollRoot = rootView;
        this.row1 = row1;
        this.titleView = headerText;
        this.row2 = row2;
        this.valueView = row2Text;
        this.row3 = row3;
        this.row4 = row4;
        this.labelView = row4Text;
        this.row5 = row5;
        this.valueView2 = row5Text;
        this.row6 = row6;
        this.valueView3 = row6Text;
        this.row7 = row7;
        this.valueView4 = row7Text;
        this.row8 = row8;
        this.valueView5 = row8Text;
        this.row9 = row9;
        this.valueView6 = row9Text;
        this.valueView7 = row9Text2;
        this.row10 = row10;
        this.valueView8 = row10Text;
        this.row11 = row11;
        this.valueView9 = row11Text;
        this.row12 = row12;
        this.valueView10 = row12Text;
        this.row13 = row13;
        this.valueView11 = row13Text;
        this.row14 = row14;
        this.row15 = row15;
        this.row16 = row16;
        this.valueView12 = row16Text;
        this.row17 = row17;
        this.valueView13 = row17Text;
        this.row18 = row18;
        this.valueView14 = row18Text;
        this.row19 = row19;
    }

}
