/*
 * Handles a tap on one episode cell: it passes the cell's URL and title to the search dialog's
 * EpisodeSelectListener, then closes the episode list dialog and the search dialog.
 */
package app.danmu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.detail.DetailTask;

public final class EpisodeClickListener implements View.OnClickListener {

    public final DanmuSearchDialog.EpisodeAdapter item;

    public final String url;

    public final String title;

    public EpisodeClickListener(DanmuSearchDialog.EpisodeAdapter item, String url, String title) {

        this.item = item;

        this.url = url;

        this.title = title;
    }

    @Override
    public void onClick(View view) {
        DanmuSearchDialog.EpisodeAdapter adapter = this.item;
        String urlValue = this.url;
        String titleValue = this.title;

        if (adapter.episodeListener != null) {
            DanmuSearchDialog.GroupAdapter.GroupClickListener listener = adapter.episodeListener;

            // The casts require the adapter's listener to be the DetailTask that showPlayerList
            // installs, with a DanmuSearchDialog as target and an AlertDialog as argument.
            DetailTask detailTask = (DetailTask) listener;

            final DanmuSearchDialog owner = (DanmuSearchDialog) detailTask.target;
            final Dialog dialog = (AlertDialog) detailTask.argument;

            DanmuSearchDialog.EpisodeSelectListener selectListener = owner.listener;
            if (selectListener != null) {
                selectListener.onEpisodeSelect(urlValue, titleValue);
            }
            // Both dialogs close even when no select listener is set; closing the owner also
            // unregisters it from EventBus.
            dialog.dismiss();
            owner.dismiss();

        }
    }
}
