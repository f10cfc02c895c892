/*
 * Reacts when the home grid's selected child changes by asking the owning fragment to load its
 * data.
 */
package ui.home;

import android.text.TextUtils;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import config.ConfigRegistry;

public final class GridScrollListener extends OnChildViewHolderSelectedListener {

    public final HomeComprehensiveFragment fragment;

    public GridScrollListener(HomeComprehensiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position, int subposition) {
        // History and ranking are requested again on every selection change, but only when the
        // content adapter has items and the configured home entry has a non-empty key. Posters
        // keep being requested until the fragment sets hasPosters.
        if (fragment.contentAdapter.size() > 0 && !TextUtils.isEmpty(ConfigRegistry.Holder.INSTANCE.getHome().getKey())) {
            fragment.loadHistory();
            fragment.loadRanking();
        }
        if (!fragment.hasPosters) {
            fragment.loadPosters();
        }
    }
}
