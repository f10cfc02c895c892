/*
 * Shows the saved entries from KeepEntry.getAll in a grid and reloads them whenever a RefreshEvent
 * of type 5 arrives. inflateBinding must run before initViews, because initViews reads the binding
 * field that it sets. initViews builds the RecyclerView and its adapter, then fills it through
 * refreshList. The adapter's deleteMode flag is shared with onBackPressed, so Back leaves delete
 * mode before it closes the page.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import adapter.KeepAdapter;

import base.BaseActivity;

import model.KeepEntry;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import decoration.SpaceItemDecoration;

import event.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;

import app.fragment.KeepBinding;

import style.StyleUtils;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class KeepActivity extends BaseActivity implements KeepAdapter.KeepAdapterListener {

    public KeepBinding binding;
    public KeepAdapter adapter;

    /**
     * Launches the page from any activity; it needs no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, KeepActivity.class));
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_keep, null, false);
        // id follows the view being looked up, so the exception names the first missing one: if
        // recycler is found but toolbar is not, id is already toolbar.
        int id = R.id.recycler;
        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
        if (recycler != null) {
            id = R.id.toolbar;
            FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                // Storing the binding in the field is what lets initViews reach the recycler.
                return binding = new KeepBinding((LinearLayout) view, recycler, toolbar, 6);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        ((RecyclerView) binding.recycler).setHasFixedSize(true);
        // 禁用动画
        ((RecyclerView) binding.recycler).setItemAnimator(null);
        // 初始化适配器
        ((RecyclerView) binding.recycler).setAdapter(adapter = new KeepAdapter(this));
        // 初始化布局
        ((RecyclerView) binding.recycler).setLayoutManager(new GridLayoutManager(this, StyleUtils.getColumnCount()));
        // 添加间距
        ((RecyclerView) binding.recycler).addItemDecoration(new SpaceItemDecoration(StyleUtils.getColumnCount(), 16));
        // 加载数据
        refreshList();
    }

    @Override
    public final void onBackPressed() {
        // 退出多选模式，或退出页面
        if (adapter.deleteMode) adapter.setDeleteMode(false);
        else super.onBackPressed();
    }

    /**
     * Replaces the whole list rather than merging into it, so an empty result leaves an empty
     * grid.
     */
    public final void refreshList() {
        List<KeepEntry> items = KeepEntry.getAll();
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // 类型为 5 时重新加载列表
        if (event.type == 5) refreshList();
    }

}
