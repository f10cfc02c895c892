/*
 * Login callback for the Video1 screen: on success it logs the response, shows a success toast and
 * refreshes the activity; on error it logs the message and shows it as a toast.
 */
package app.callback;

import android.util.Log;

import com.ixtevex.android.tv.ui.activity.Video1Activity;
import app.util.UiMessages;

public final class Video1LoginCallback extends Callback {
    private final Video1Activity video1Activity;

    @Override
    public final void success(String response) {
        Log.d("TAG", "success: " + response);
        UiMessages.showToast("登录成功");
        video1Activity.refresh();
    }

    @Override
    public final void error(String exception) {
        Log.d("TAG", "error: " + exception);
        UiMessages.showToast(exception);
    }

    public Video1LoginCallback(Video1Activity video1Activity) {
        this.video1Activity = video1Activity;
    }
}
