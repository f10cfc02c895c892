/*
 * Shows a category browser: a horizontal row of category tabs above a pager with one VodFragment
 * per category, with the two kept in step both ways. start saves each category's filters as JSON
 * in AppPreferences and passes the site key and result in the intent. initViews keeps the
 * categories named in the site config and reloads their filters. It then fills pageAdapter, which
 * feeds both the tab row and the pager. The menu and back keys open and close filters, step back
 * through fragment history, or leave.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.Callback;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomViewPager;

import base.BaseActivity;
import bean.VodFilter;
import bean.VodItem;
import bean.VodResult;
import bindings.ActivityVodBinding;
import fragment.VodFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import config.ConfigRegistry;
import presenter.VodPresenter;
import app.util.TaskRunnable;
import store.KeyEncoder;
import prefs.AppPreferences;
import app.util.ResourceUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VodActivity extends BaseActivity implements VodPresenter.Listener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Single source for both views: tab i and pager page i are the same VodItem, and
     * VodPagerAdapter takes its count and items from here.
     */
    public androidx.leanback.widget.ArrayObjectAdapter pageAdapter;
    public VodPagerAdapter pagerAdapter;
    /**
     * Set after a long back press that the current fragment accepted; while true, onBackPressed
     * does not close the activity.
     */
    public boolean longPressExit;

    /**
     * The tab currently marked activated, kept so that it can be deactivated when the selection
     * moves.
     */
    public View activeItemView;
    /**
     * A single instance is reused for every delayed pager sync posted from the tab listener.
     */
    public final SyncPagerRunnable syncPagerRunnable = new SyncPagerRunnable();
    public ActivityVodBinding binding;

    /**
     * Returns without starting anything for a null result or one with no categories. For key "k"
     * and a filter map entry "3", the filters are stored under "filter_k_3", and initViews reads
     * them back by type id.
     */
    public static void start(Activity activity, String key, VodResult result) {
        if (result == null || result.getTypes().isEmpty()) return;
        Intent intent = new Intent(activity, VodActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("result", result);
        for (Map.Entry<String, List<VodFilter>> entry : result.getFilterMap().entrySet()) {
            String filterKey = new StringBuilder("filter_").append(key).append("_").append(entry.getKey()).toString();
            AppPreferences.put(filterKey, App.instance.gson.toJson(entry.getValue()));
        }
        activity.startActivity(intent);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(com.fsttaf.viq.R.layout.activity_vod, null, false);
        // id always names the view being looked up, so the exception reports the first one that is
        // missing; the root must be a LinearLayout.
        int id = com.fsttaf.viq.R.id.pager;
        CustomViewPager pager = (CustomViewPager) ViewBindings.findChildViewById(view, com.fsttaf.viq.R.id.pager);
        if (pager != null) {
            id = com.fsttaf.viq.R.id.recycler;
            CustomHorizontalGridView recycler = (CustomHorizontalGridView) ViewBindings.findChildViewById(view, com.fsttaf.viq.R.id.recycler);
            if (recycler != null) {
                return binding = new ActivityVodBinding((LinearLayout) view, pager, recycler, 2);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        ((CustomHorizontalGridView) binding.recycler).setHorizontalSpacing(ResourceUtils.dpToPx(16));
        ((CustomHorizontalGridView) binding.recycler).setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置数据的适配器
        this.pageAdapter = new androidx.leanback.widget.ArrayObjectAdapter(new VodPresenter(this));
        ((CustomHorizontalGridView) binding.recycler).setAdapter(new androidx.leanback.widget.ItemBridgeAdapter(this.pageAdapter));
        // Keeps only categories whose encoded config name equals the type name, in config order.
        // For example, config [B, A] with types A, B and C gives B, A. When nothing matches, the
        // original list is kept.
        VodResult result = getIntent().getParcelableExtra("result");
        ArrayList<VodItem> newItem = new ArrayList<>();
        for (String typeName : ConfigRegistry.Holder.INSTANCE.find(getKey()).getCategories()) {
            for (VodItem item : result.getTypes()) {
                if (KeyEncoder.encode(typeName).equals(item.getTypeName())) newItem.add(item);
            }
        }
        if (!newItem.isEmpty()) result.setTypes(newItem);
        // Filters are taken from preferences rather than the parcel, so the keys written by start
        // must equal the type ids.
        for (VodItem item : result.getTypes()) {
            String itemKey = new StringBuilder("filter_").append(getKey()).append("_").append(item.getTypeId()).toString();
            String select = AppPreferences.getString(itemKey);
            item.setFilters(VodFilter.fromJson(select));
        }
        // Filled before the pager adapter is attached, because getCount reads this adapter.
        this.pageAdapter.setItems(result.getTypes(), null);
        this.pagerAdapter = new VodPagerAdapter(this.getSupportFragmentManager());
        ((CustomViewPager) binding.pager).setAdapter(this.pagerAdapter);
    }

    @Override
    public final void bindListeners() {
        ((CustomViewPager) binding.pager).addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            // A page change in the pager moves the tab selection to match.
            @Override
            public final void onPageSelected(int position) {
                ((CustomHorizontalGridView) VodActivity.this.binding.recycler).setSelectedPosition(position);
            }
        });
        ((CustomHorizontalGridView) this.binding.recycler).setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            // Moves the activated state to the newly selected tab and schedules the pager sync; a
            // null holder only deactivates the old tab.
            @Override
            public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder itemViewHolder, int position, int subposition) {
                if (activeItemView != null) activeItemView.setActivated(false);
                if (itemViewHolder != null) {
                    activeItemView = itemViewHolder.itemView;
                    activeItemView.setActivated(true);
                    // The pager follows the tab selection 100 ms later rather than at once.
                    App.postToMainThreadDelayed(syncPagerRunnable, 100L);
                }
            }
        });
    }

    public final String getKey() {
        return getIntent().getStringExtra("key");
    }

    /**
     * Turns the pager to the tab row's selected position when run.
     */
    private class SyncPagerRunnable implements Runnable {
        @Override
        public void run() {
            ((CustomViewPager) binding.pager).setCurrentItem(((CustomHorizontalGridView) binding.recycler).getSelectedPosition());
        }
    }

    @Override
    public final void onItemClick(VodItem item) {
        toggleItemFlag(item);
    }

    @Override
    public final void onReady() {
        // 方法为空
    }

    /**
     * Items whose filterVisible is null have no filter panel and are ignored. Otherwise the flag
     * is flipped and applied to the visible page's fragment, and all tabs are redrawn.
     */
    public final void toggleItemFlag(VodItem item) {
        if (item.filterVisible == null) return;
        item.filterVisible = !item.filterVisible;
        this.currentFragment().setFilterVisible(item.filterVisible);
        this.pageAdapter.notifyArrayItemRangeChanged(0, pageAdapter.size());
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Releasing the menu key toggles the filters of the current page.
        if (AppUtils.isMenuKeyUp(event)) {
            VodItem item = (VodItem) this.pageAdapter.get(((CustomViewPager) binding.pager).getCurrentItem());
            toggleItemFlag(item);
        }
        // Thanks to short-circuiting, onLongBack is called only for a long back press, and the
        // exit flag is set only when it returns true.
        if (AppUtils.isBackKey(event) && event.isLongPress() && this.currentFragment().onLongBack()) {
            App.postToMainThreadDelayed(new TaskRunnable(this, 24), 2000L);
            this.longPressExit = true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Back first closes an open filter panel, then steps back through the fragment's history, and
     * only after that leaves the screen, unless a long-press exit has been flagged.
     */
    @Override
    public final void onBackPressed() {
        VodItem item = (VodItem) this.pageAdapter.get(((CustomViewPager) binding.pager).getCurrentItem());
        if (item.filterVisible != null && item.filterVisible) {
            toggleItemFlag(item);
        } else if (!this.currentFragment().history.isEmpty()) {
            this.currentFragment().goBack();
        } else if (!this.longPressExit) {
            super.onBackPressed();
        }
    }

    /**
     * For a FragmentStatePagerAdapter, instantiateItem returns the fragment it already holds for
     * that position, so this gives the page on screen.
     */
    public final VodFragment currentFragment() {
        return (VodFragment) this.pagerAdapter.instantiateItem((CustomViewPager) binding.pager,
                ((CustomViewPager) binding.pager).getCurrentItem());
    }

    @Override
    public final void refreshCurrent() {
        currentFragment().refresh();
    }

    public final class VodPagerAdapter extends FragmentStatePagerAdapter {

        public VodPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return VodActivity.this.pageAdapter.size();
        }

        /**
         * Builds a page from the item at the same position; a flag of "1" becomes the boolean
         * argument.
         */
        @Override
        public final Fragment getItem(int position) {
            VodItem item = (VodItem) VodActivity.this.pageAdapter.get(position);
            return VodFragment.newInstance(getKey(), item.getTypeId(), item.getParams(), item.getFilters(),
                    "1".equals(item.getFlag()));
        }

        /**
         * The empty override skips the base removal, so fragments for pages left behind are not
         * removed by this adapter.
         */
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
