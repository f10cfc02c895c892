/*
 * Opens the search screen for kind 0 and the user screen for any other kind, through
 * HomeNavigator.
 */
package ui.home;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

/**
 * The simple home's search (0) and user-centre (1) buttons.
 */
public final class MenuClickListener implements View.OnClickListener {

    public final SimpleHomeFragment fragment;
    public final int kind;

    public MenuClickListener(SimpleHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any non-zero kind, not only 1, opens the user screen.
        HomeNavigator.open(fragment, kind == 0 ? SearchActivity.class : UserActivity.class);
    }
}
