/*
 * Handles the end of loading a favourite's config. Success opens VideoActivity with the entry's
 * site key, id, name and picture, then posts config and video refresh events. Error only shows the
 * message as a toast.
 */
package callback;

import app.callback.Callback;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import app.util.UiMessages;
import event.RefreshEvent;
import model.KeepEntry;

/**
 * Runs when the config of a favourite has been loaded: opens the favourite and asks the screens
 * to reload for the new config; a failure is shown.
 */
public final class FavouriteCallback extends Callback {

    public final KeepActivity activity;
    public final KeepEntry entry;

    public FavouriteCallback(KeepActivity activity, KeepEntry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public void success() {
        VideoActivity.start(activity, entry.getSiteKey(), entry.getVodId(), entry.getVodName(), entry.getVodPic());
        // These are posted after the start call, so screens registered for RefreshEvent reload
        // with the new config.
        RefreshEvent.config();
        RefreshEvent.video();
    }

    @Override
    public void error(String message) {
        UiMessages.showToast(message);
    }
}
