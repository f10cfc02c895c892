/*
 * Routes a view click to one of eleven actions chosen by an integer kind, so a single listener
 * class serves crash screens, ranking, history, favourites, purchase cards and channel, site,
 * source and episode rows. Each instance holds a target, usually an adapter, holder or controller,
 * and an item, the row data the click refers to. onClick casts both to the types its kind expects,
 * so a wrong pairing fails only when clicked, with a ClassCastException. Most branches hand the
 * item to the target's listener or open VideoActivity. The history, favourite and purchase
 * branches also change the list, the stored data or the account.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.task.DispatchTask;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmGroup;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import app.detail.DetailTask;

import callback.FavouriteCallback;
import callback.HistoryRefreshTask;

import adapter.ConfigAdapter;
import adapter.HistoryAdapter;
import adapter.KeepAdapter;
import adapter.PurchaseCardHolder;
import adapter.RankingAdapter;

import dialog.PurchaseTask;
import app.danmu.ConfigDialog;
import dialog.PurchaseDialog;
import dialog.PurchaseCallback;

import api.VideoLoader;

import app.home.RelativeCardHolder;

import crash.CrashReportUtil;

import presenter.SourceHolder;
import presenter.LiveChannelHolder;
import presenter.EpisodeHolder;

import java.math.BigDecimal;

import config.ConfigRegistry;

import model.ChannelItem;
import model.KeepEntry;
import model.RankingItem;
import model.ShowItem;
import app.model.SiteItem;
import model.SourceItem;
import model.VideoItem;

import app.preplay.PaymentDialog;
import app.preplay.PreplayAdController;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 10 have their own cases, and any other value, negative
     * ones included, takes the default episode branch.
     */
    public final int kind;
    /**
     * Owner of the clicked view; its runtime type must match what the chosen kind casts it to.
     */
    public final Object target;
    /**
     * Data for the clicked row; its type must also match the chosen kind.
     */
    public final Object item;

    /**
     * The argument order is target, item, kind. Nothing is checked here, so a mismatched type
     * surfaces only on the first click.
     */
    public ActionClickListener(Object target, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) this.target;
                crashconfig.ErrorInfo errorInfo = (crashconfig.ErrorInfo) this.item;

                // Restarts the application from the crash screen, passing the captured error info
                // along.
                CrashReportUtil.restartApplication(defaultErrorActivity, errorInfo);
                break;
            // Lets the preplay ad controller close itself, handing it the item as its callback.
            case 1:
                ((PreplayAdController) this.target).dismiss((PreplayAdController.PreplayCallback) this.item);
                break;
            case 2:
                RankingAdapter rankingCardHolder = (RankingAdapter) this.target;
                RankingItem rankingItem = (RankingItem) this.item;
                Context context = rankingCardHolder.context;
                // A RankingActivity handles the click itself, any other Activity opens the video
                // page directly, and a context that is not an Activity does nothing.
                if (context instanceof RankingActivity) {
                    ((RankingActivity) context).onItemClick(rankingItem);
                } else if (context instanceof Activity) {
                    VideoActivity.start((Activity) context, rankingItem.siteKey, rankingItem.vodId, rankingItem.vodName, rankingItem.vodPic);
                }
                break;
            case 3:
                // Hands the chosen config entry to the ConfigDialog behind the adapter's listener.
                ConfigAdapter configAdapter = (ConfigAdapter) this.target;
                ShowItem showItem = (ShowItem) this.item;
                ((ConfigDialog) configAdapter.listener).handleItem(showItem);
                break;
            case 4:
                HistoryAdapter historyAdapter = (HistoryAdapter) this.target;
                VideoItem videoItem = (VideoItem) this.item;
                // In delete mode a click removes the record. Outside it, the click opens the
                // video.
                if (historyAdapter.deleteMode) {
                    // The clear button is made unfocusable before the row goes away.
                    HistoryActivity historyActivity = (HistoryActivity) historyAdapter.listener;
                    ((ImageView) historyActivity.binding.clearButton).setFocusable(false);
                    HistoryAdapter historyAdapter2 = historyActivity.adapter;
                    // The stored record is deleted before the in-memory list is touched, so it is
                    // gone even when the list no longer holds the item.
                    videoItem.delete();
                    // indexOf matches by equals. On -1 the adapter is left as it is and no removal
                    // is announced.
                    int indexOf = historyAdapter2.items.indexOf(videoItem);
                    if (indexOf != -1) {
                        historyAdapter2.items.remove(indexOf);
                        historyAdapter2.notifyItemRemoved(indexOf);
                    }
                    // When the last row is removed, delete mode is switched off so the empty
                    // screen returns to normal mode.
                    if (historyActivity.adapter.getItemCount() == 0) {
                        historyActivity.adapter.setDeleteMode(false);
                    }
                    // The history screen is refreshed on the main thread 300 ms later, after the
                    // removal has been posted to the adapter.
                    App.postToMainThreadDelayed(new HistoryRefreshTask(historyActivity, 1), 300);

                    if (historyActivity.adapter.getItemCount() > 0) {
                        // Focus moves to a neighbouring row. With 5 rows, deleting index 4 leaves
                        // a count of 4, which equals the index, so position 3 gets focus. Deleting
                        // index 1 gives 4, which is not equal, so position 2 gets focus. When
                        // indexOf was -1, position 0 gets focus.
                        int i2 = indexOf == historyActivity.adapter.getItemCount() ? indexOf - 1 : indexOf + 1;
                        View v = ((RecyclerView) historyActivity.binding.recycler).getLayoutManager().findViewByPosition(i2);
                        // The layout manager returns null for a position that has no laid-out
                        // view, so focus is then left where it is.
                        if (v != null) {
                            v.requestFocus();
                        }
                    }

                } else {
                    HistoryActivity historyActivity2 = (HistoryActivity) historyAdapter.listener;
                    // When the loader is restricted and this screen has not been allowed, the
                    // click is dropped without opening anything.
                    if (VideoLoader.getInstance().isRestricted() && !historyActivity2.allowed) {
                        return;
                    }
                    VideoActivity.start(historyActivity2, videoItem.getSiteKey(), videoItem.getVodId(), videoItem.getVodName(), videoItem.getVodPic());
                }
                break;
            case 5:
                KeepAdapter keepAdapter = (KeepAdapter) this.target;
                KeepEntry keepEntry = (KeepEntry) this.item;
                // Same removal path as history: delete from storage, drop the row, and leave
                // delete mode when the list is empty. This branch moves no focus.
                if (keepAdapter.deleteMode) {
                    KeepActivity keepActivity = (KeepActivity) keepAdapter.listener;
                    KeepAdapter keepAdapter2 = keepActivity.adapter;
                    keepEntry.delete();
                    int indexOf2 = keepAdapter2.items.indexOf(keepEntry);
                    if (indexOf2 != -1) {
                        keepAdapter2.items.remove(indexOf2);
                        keepAdapter2.notifyItemRemoved(indexOf2);
                    }
                    if (keepActivity.adapter.getItemCount() == 0) {
                        keepActivity.adapter.setDeleteMode(false);
                    }
                } else {
                    KeepActivity keepActivity2 = (KeepActivity) keepAdapter.listener;
                    // Finds the config the favourite was saved under.
                    ShowItem show = ShowItem.find(keepEntry.getCid());
                    // With no such config, a collect search by the title opens instead of the
                    // video.
                    if (show == null) {
                        CollectActivity.start(keepActivity2, keepEntry.getVodName(), false);
                        break;
                    } else if (keepEntry.getCid() != ConfigRegistry.getCurrentId()) {
                        ConfigRegistry.load(show, new FavouriteCallback(keepActivity2, keepEntry));
                    } else {
                        VideoActivity.start(keepActivity2, keepEntry.getSiteKey(), keepEntry.getVodId(), keepEntry.getVodName(), keepEntry.getVodPic());
                    }
                }
                break;
            case 6:
                PurchaseCardHolder purchaseCardHolder = (PurchaseCardHolder) this.target;
                AdmGroup.DataBean dataBean = (AdmGroup.DataBean) this.item;
                PurchaseDialog purchaseDialog = (PurchaseDialog) purchaseCardHolder.listener;
                // The entry with id 1 does not buy with the balance. It starts a separate
                // PurchaseTask bound to the dialog's activity.
                if (dataBean.getId() == 1) {
                    Activity activity = purchaseDialog.activity;
                    PurchaseCallback purchaseCallback = new PurchaseCallback(purchaseDialog);
                    PurchaseTask purchaseTask = new PurchaseTask(activity, purchaseCallback);
                    purchaseTask.start();
                } else {
                    String price = dataBean.getPrice();
                    // The price string is parsed as a BigDecimal, so a null or non-numeric price
                    // throws. compareTo ignores scale: a price of "10.00" against a balance of 10
                    // gives 0, so the item is bought; "10.01" gives 1 and goes to payment.
                    if (new BigDecimal(price).compareTo(purchaseDialog.balance) <= 0) {
                        // The balance covers the price, so the dialog buys the entry by its id.
                        purchaseDialog.buy(dataBean.getId());
                        break;
                    } else {
                        // When the balance is too low, the shared PaymentDialog receives a
                        // DetailTask callback bound to this dialog and entry. It is then shown
                        // through a DispatchTask run off the calling thread.
                        PaymentDialog paymentDialog = PaymentDialog.Holder.INSTANCE;
                        Activity activity2 = purchaseDialog.activity;
                        paymentDialog.callback = new DetailTask(purchaseDialog, dataBean, 12);
                        App.executeAsync(new DispatchTask(paymentDialog, activity2, 16));
                        break;
                    }
                }
                break;
            case 7:
                RankingAdapter rankingAdapter = (RankingAdapter) this.target;
                RankingItem rankingItem2 = (RankingItem) this.item;
                Context context2 = rankingAdapter.context;
                // Unlike kind 2, a ranking click in any other context is ignored here.
                if (context2 instanceof RankingActivity) {
                    ((RankingActivity) context2).onItemClick(rankingItem2);
                }
                break;
            case 8:
                RelativeCardHolder relativeCardHolder = (RelativeCardHolder) this.target;
                SiteItem siteItem = (SiteItem) this.item;
                // Site cards on the related row forward the site to their listener.
                relativeCardHolder.listener.onSiteClick(siteItem);
                break;
            case 9:
                SourceHolder sourceHolder = (SourceHolder) this.target;
                SourceItem sourceItem = (SourceItem) this.item;
                // Source rows forward the source to their listener.
                sourceHolder.listener.onSourceClick(sourceItem);
                break;
            case 10:
                // Channel rows pass the channel to the LiveActivity behind their listener.
                LiveChannelHolder liveChannelHolder = (LiveChannelHolder) this.target;
                ChannelItem channelItem = (ChannelItem) this.item;
                ((LiveActivity) liveChannelHolder.listener).onChannelClick(channelItem);
                break;
            default:
                // Any unlisted kind is treated as an episode row that forwards a site to its
                // listener.
                EpisodeHolder episodeHolder = (EpisodeHolder) this.target;
                SiteItem siteItem2 = (SiteItem) this.item;
                episodeHolder.listener.onSiteClick(siteItem2);
                break;
        }
    }
}
