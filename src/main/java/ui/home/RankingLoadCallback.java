/*
 * Handles the ranking response for the home fragment. The body's data field is decrypted with the
 * response's version, build and token, and is then replaced by the parsed JSON. Its list entries
 * become RankingItem objects, which are passed to the UI thread in a DispatchTask built with this
 * callback and 26. Any parse failure prints a stack trace and dispatches nothing.
 */
package ui.home;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import model.RankingItem;
import app.net.callback.HttpCallback;
import app.net.response.HttpResponse;
import app.task.DispatchTask;
import app.util.AppUtils;

public final class RankingLoadCallback extends HttpCallback {

    public final HomeComprehensiveFragment fragment;

    public RankingLoadCallback(HomeComprehensiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject data = new JSONObject(response.body);
            // A status other than 1, or a missing status (which defaults to 0), stops processing
            // without touching the fragment.
            if (data.optInt("status", 0) != 1) return;
            try {
                // If decryption fails, or its result is not a JSON object, the method returns
                // early and nothing is dispatched.
                String decrypted = AppUtils.decryptData(data.getString("data"), data.getString("version"), data.getString("build"), data.getLong("token"));
                data.put("data", new JSONObject(decrypted));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // A missing code throws and is caught by the outer handler. Only code 1 builds the
            // list.
            int code = data.getInt("code");
            if (code == 1) {
                JSONArray list = data.getJSONObject("data").getJSONArray("list");
                List<RankingItem> items = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    RankingItem rank = new RankingItem();
                    // A missing ranking falls back to the 1-based position, so the third entry
                    // without one gets 3. A missing vod_id or vod_name throws and drops the whole
                    // list.
                    rank.ranking = item.optInt("ranking", i + 1);
                    rank.vodId = item.getString("vod_id");
                    rank.vodName = item.getString("vod_name");
                    rank.vodPic = item.optString("vod_pic", "");
                    rank.playCount = item.optInt("total_play_count", 0);
                    rank.siteKey = item.optString("site_key", "");
                    items.add(rank);
                }
                // If the fragment has no activity, the parsed items are discarded.
                if (fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new DispatchTask(this, items, 26));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(HttpResponse<String> response) {
        // Silently fail
    }
}
