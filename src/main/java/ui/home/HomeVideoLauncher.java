/*
 * Callback that finishes a deferred video launch for HomeConfigFragment. It keeps the source key,
 * video id, title and cover it was built with, and acts only when success or error fires. Both
 * outcomes dismiss the loading indicator.
 */
package ui.home;

import app.callback.Callback;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import app.util.UiMessages;
import event.RefreshEvent;

public final class HomeVideoLauncher extends Callback {
    public final HomeConfigFragment fragment;
    public final String sourceKey;
    public final String videoId;
    public final String title;
    public final String coverImage;

    public HomeVideoLauncher(HomeConfigFragment fragment, String sourceKey, String videoId, String title, String coverImage) {
        this.fragment = fragment;
        this.sourceKey = sourceKey;
        this.videoId = videoId;
        this.title = title;
        this.coverImage = coverImage;
    }

    /**
     * On success the video opens first, then the config and video refresh events fire, and the
     * loading indicator closes last.
     */
    @Override
    public final void success() {
        VideoActivity.start(this.fragment.getActivity(), this.sourceKey, this.videoId, this.title, this.coverImage);
        RefreshEvent.config();
        RefreshEvent.video();
        UiMessages.dismissLoading();
    }

    /**
     * On error the message is shown as a toast and no activity starts.
     */
    @Override
    public final void error(String err) {
        UiMessages.showToast(err);
        UiMessages.dismissLoading();
    }
}
