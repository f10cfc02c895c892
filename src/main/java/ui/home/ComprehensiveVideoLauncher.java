/*
 * Runs after the comprehensive home loads a poster's site config. On success it opens
 * VideoActivity with the stored key, id, title and cover if the fragment is still attached, then
 * posts config and video refresh events and hides the loading indicator. On error it toasts the
 * message and hides the indicator, so the indicator is always dismissed.
 */
package ui.home;

import app.callback.Callback;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import app.util.UiMessages;
import event.RefreshEvent;

/**
 * After the comprehensive home switched to a poster's site: opens the poster's title, tells the
 * screens that the config and the video changed, and hides the loading indicator.
 */
public final class ComprehensiveVideoLauncher extends Callback {

    public final HomeComprehensiveFragment fragment;
    public final String videoId;
    public final String key;
    public final String title;
    public final String cover;

    public ComprehensiveVideoLauncher(HomeComprehensiveFragment fragment, String videoId, String key, String title, String cover) {
        this.fragment = fragment;
        this.videoId = videoId;
        this.key = key;
        this.title = title;
        this.cover = cover;
    }

    @Override
    public void success() {
        // Skipped when the fragment has lost its activity, but the refresh events and the
        // dismissal below still run.
        if (fragment.getActivity() != null) VideoActivity.start(fragment.getActivity(), key, videoId, title, cover);
        RefreshEvent.config();
        RefreshEvent.video();
        UiMessages.dismissLoading();
    }

    @Override
    public void error(String message) {
        UiMessages.showToast(message);
        UiMessages.dismissLoading();
    }
}
