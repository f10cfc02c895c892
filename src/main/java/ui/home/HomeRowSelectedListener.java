package ui.home;

import android.text.TextUtils;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import config.ConfigRegistry;

public final class HomeRowSelectedListener extends OnChildViewHolderSelectedListener {
    public final HomeConfigFragment fragment;

    public HomeRowSelectedListener(HomeConfigFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On each selection, rows refresh only when adapter.size() is positive and the home key is
     * non-empty. loadContent runs on every selection until contentLoaded is true.
     */
    @Override
    public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        if (this.fragment.adapter.size() > 0 && !TextUtils.isEmpty(ConfigRegistry.Holder.INSTANCE.getHome().getKey())) {
            this.fragment.refreshRows();
        }
        HomeConfigFragment homeConfigFragment = this.fragment;
        if (!homeConfigFragment.contentLoaded) {
            homeConfigFragment.loadContent();
        }
    }
}
