/*
 * Opens KeepActivity for kind 0 and the ranking screen for any other kind, through HomeNavigator
 * on the fragment's activity.
 */
package ui.home;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity;

/**
 * The simple home's favourites (0) and ranking (1) buttons.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final SimpleHomeFragment fragment;
    public final int kind;

    public NavigationClickListener(SimpleHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind but 0 picks RankingActivity.
        HomeNavigator.open(fragment, kind == 0 ? KeepActivity.class : RankingActivity.class);
    }
}
