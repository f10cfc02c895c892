/*
 * Routes view clicks to one of eleven actions chosen by an integer kind. Each instance holds a
 * target and an item that onClick casts to the types that kind expects. Several branches pass a
 * selection to a dialog's callback and then close the dialog. Others forward the item to a
 * holder's listener or a fragment, or open VideoActivity. Kind 0 closes the whole app from the
 * crash screen, and kind 3 starts an asynchronous danmu load from a search result.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import adapter.VideoCardHolder;
import adapter.ConfigAdapter;
import app.adapter.SearchResultAdapter;
import adapter.HistorySizeAdapter;
import adapter.CollectCardHolder;

import app.danmu.DanmuSearchDialog;
import app.danmu.HistoryDialog;
import app.danmu.ConfigDialog;
import app.danmu.CollectDialog;

import ui.home.HomeConfigFragment;

import presenter.LiveHolder;
import presenter.HistoryPresenter;
import presenter.KeepHolder;
import presenter.TagHolder;

import org.json.JSONObject;

import app.holder.ListenerHolder;

import model.CollectItem;
import model.KeepEntry;
import model.ShowItem;
import model.LiveItem;
import model.VideoItem;

import task.LoadTask;

import crash.CrashReportUtil;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * 0 to 9 have their own cases; any other value is handled as a favourite row.
     */
    public final int kind;
    public final Object target;
    public final Object item;

    /**
     * A mismatch between kind and the types of target and item surfaces as a ClassCastException on
     * click.
     */
    public ViewClickListener(Object target, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) this.target;
                crashconfig.ErrorInfo errorInfo = (crashconfig.ErrorInfo) this.item;

                //Close/kill the app
                CrashReportUtil.CrashEventListener eventListener = errorInfo.eventListener;
                // The optional close hook is called first, and any Throwable it throws is logged
                // and swallowed so that the close always goes ahead.
                if (eventListener != null) {
                    try {
                        eventListener.onCloseAppFromErrorActivity();
                    } catch (Throwable throwable) {
                        Log.e("CustomActivityOnCrash", "An unknown error occurred while invoking the event listener's onCloseAppFromErrorActivity. Please check your implementation.", throwable);
                    }
                }
                // The crash activity finishes before the process is killed.
                defaultErrorActivity.finish();
                CrashReportUtil.killCurrentProcess();
                break;
            case 1:
                VideoCardHolder videoCardHolder = (VideoCardHolder) this.target;
                VideoItem videoItem = (VideoItem) this.item;
                Context context = videoCardHolder.context;
                // VideoActivity.start needs an Activity, so the click does nothing when the
                // holder's context is not one.
                if (context instanceof Activity) {
                    VideoActivity.start(((Activity) context), videoItem.getSiteKey(), videoItem.getVodId(), videoItem.getVodName(), videoItem.getVodPic());
                }
                break;
            case 2:
                ConfigAdapter configAdapter = (ConfigAdapter) this.target;
                ShowItem showItem = (ShowItem) this.item;
                ConfigDialog configDialog = (ConfigDialog) configAdapter.listener;
                // The selection is delivered before the dialog is dismissed.
                configDialog.callback.onShowSelected(showItem);
                configDialog.dialog.dismiss();
                break;
            case 3:
                SearchResultAdapter searchResultAdapter = (SearchResultAdapter) this.target;
                JSONObject json = (JSONObject) this.item;
                SearchResultAdapter.SearchResultListener searchResultListener = searchResultAdapter.listener;
                // With no listener attached, the result click is ignored.
                if (searchResultListener != null) {

                    // The listener is expected to be a ListenerHolder whose owner is the search
                    // dialog.
                    final DanmuSearchDialog dialog = (DanmuSearchDialog) ((ListenerHolder) searchResultListener).owner;
                    try {
                        // optInt and optString return defaults instead of throwing when the key is
                        // absent.
                        final int videoId = json.optInt("vod_id");
                        final String videoName = json.optString("vod_name");

                        // The progress bar is shown before the background load starts.
                        dialog.binding.loadingProgress.setVisibility(View.VISIBLE);

                        // The load runs off the main thread.
                        App.executeAsync(new LoadTask(dialog, videoId, videoName, 5));
                    } catch (Exception e) {
                        Log.e("DanmuSearch", "处理搜索结果失败", e);
                    }
                }
                break;
            case 4:
                HistorySizeAdapter historySizeAdapter = (HistorySizeAdapter) this.target;
                entity.HistoryItem historyItem = (entity.HistoryItem) this.item;
                HistoryDialog historyDialog = (HistoryDialog) historySizeAdapter.listener;
                // Same order as the config branch: callback first, then dismiss.
                historyDialog.callback.onHistorySelected(historyItem);
                historyDialog.dialog.dismiss();
                break;
            case 5:
                CollectCardHolder collectCardHolder = (CollectCardHolder) this.target;
                CollectItem collectItem = (CollectItem) this.item;
                CollectDialog collectDialog = (CollectDialog) collectCardHolder.listener;
                // Same order again: callback first, then dismiss.
                collectDialog.callback.onCollectSelected(collectItem);
                collectDialog.dialog.dismiss();
                break;
            case 6:
                HomeConfigFragment homeConfigFragment = (HomeConfigFragment) this.target;
                Adm.DataBean.HomeConfigBean homeConfigBean = (Adm.DataBean.HomeConfigBean) this.item;

                // Hands the home config entry to the fragment that owns the view.
                homeConfigFragment.onConfigClick(homeConfigBean);
                break;
            case 7:
                TagHolder tagHolder = (TagHolder) this.target;
                TagHolder.Item item = (TagHolder.Item) this.item;
                // Only the tag's value is passed on, not the wrapper item.
                tagHolder.listener.onTagClick(item.tag.value);
                break;
            case 8:
                LiveHolder liveHolder = (LiveHolder) this.target;
                LiveItem liveItem = (LiveItem) this.item;
                // Live rows pass the item to their holder's listener.
                liveHolder.listener.onLiveClick(liveItem);
                break;
            case 9:
                HistoryPresenter historyPresenter = (HistoryPresenter) this.target;
                // The presenter's listener is expected to be the home fragment, which handles the
                // record click.
                VideoItem recordItem = (VideoItem) this.item;
                ((ui.home.HomeFragment) historyPresenter.listener).onRecordClick(recordItem);
                break;
            default:
                // Any unlisted kind is treated as a favourite row and forwarded to its holder's
                // listener.
                KeepHolder keepHolder = (KeepHolder) this.target;
                KeepEntry keepItem = (KeepEntry) this.item;
                keepHolder.listener.onKeepClick(keepItem);
                break;
        }
    }
}
