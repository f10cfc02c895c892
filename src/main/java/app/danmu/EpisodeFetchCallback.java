/*
 * Turns the episode-detail HTTP response into one main-thread action for the search dialog. The
 * body's "list" array is read and only its first entry is used. A non-empty vod_play_url goes with
 * vod_play_from and the keyword to PlayListRunnable, and an empty one shows the no-link error. A
 * missing or empty list goes to StatusRunnable, and parse failures and request errors get their
 * own error runnables.
 */
package app.danmu;

import android.util.Log;

import com.ixtevex.android.tv.App;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.callback.HttpCallback;
import app.net.response.HttpResponse;
import app.play.PlayListRunnable;
import app.state.StatusRunnable;

public final class EpisodeFetchCallback extends HttpCallback {

    public final DanmuSearchDialog owner;

    public final String keyword;

    public EpisodeFetchCallback(DanmuSearchDialog owner, String keyword) {
        this.owner = owner;

        this.keyword = keyword;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject json = new JSONObject(response.body);
            JSONArray list = json.optJSONArray("list");
            Runnable action;
            // Example: {"list":[]} fails the length() > 0 test and selects StatusRunnable kind 4.
            if (list != null && list.length() > 0) {
                JSONObject details = list.getJSONObject(0);
                String playUrl = details.optString("vod_play_url", "");
                String playFrom = details.optString("vod_play_from", "");
                if (playUrl.isEmpty()) {
                    action = new ShowErrorRunnable(this, 0);
                } else {
                    action = new PlayListRunnable(this, playUrl, playFrom, this.keyword, 4);
                }
            } else {
                action = new StatusRunnable(this, 4);
            }
            App.postToMainThread(action);
        } catch (Exception e) {
            Log.e("DanmuSearch", "解析集数失败", e);
            // Kind 1 hides the progress bar and shows the parse-failure toast.
            App.postToMainThread(new ShowErrorRunnable(this, 1));
        }
    }

    @Override
    public void onError(HttpResponse<String> response) {
        Log.e("DanmuSearch", "获取集数请求失败");
        App.postToMainThread(new CallbackRunnable(this, 2));
    }
}
