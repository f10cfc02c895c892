/*
 * Holds one video's name, picture, id and site key. When the callback succeeds, it opens the
 * player with those values. Success and error both dismiss the loading indicator, each as their
 * last step.
 */
package ui.home;

import event.RefreshEvent;
import app.util.UiMessages;

import app.callback.Callback;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class PlayStartCallback extends Callback {

    public final HomeComprehensiveFragment fragment;
    public final String vodName, vodPic, vodId, siteKey;

    public PlayStartCallback(HomeComprehensiveFragment fragment, String vodName, String vodPic, String vodId, String siteKey) {
        this.fragment = fragment;
        this.vodName = vodName;
        this.vodPic = vodPic;
        this.vodId = vodId;
        this.siteKey = siteKey;
    }

    @Override public final void success() {
        VideoActivity.startPlayer(fragment.getActivity(), vodName, vodPic, vodId, siteKey);
        // After the player is started, refresh events for the config and the video are posted.
        RefreshEvent.config();
        RefreshEvent.video();
        UiMessages.dismissLoading();
    }

    @Override public final void error(String msg) {
        // The error text is shown as a toast before the loading indicator is dismissed.
        UiMessages.showToast(msg);
        UiMessages.dismissLoading();
    }
}
