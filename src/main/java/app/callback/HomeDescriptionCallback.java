/*
 * Fills the home fragment's description from a JSON reply, using the vod_blurb of the first entry
 * in list. An empty body, any parse or lookup failure, and a request error all set the same
 * placeholder text. Nothing happens when the activity has no home fragment.
 */
package app.callback;

import android.util.Log;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bus.MessageBus;
import app.net.callback.HttpCallback;
import app.net.response.HttpResponse;
import ui.home.HomeFragment;

public final class HomeDescriptionCallback extends HttpCallback {
    public final HomeActivity activity;

    public HomeDescriptionCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        String apiResponse = response.body;
        HomeFragment fragment = activity.getHomeFragment();
        if (fragment != null) {
            if (!apiResponse.isEmpty()) {
                try {
                    JSONObject json = new JSONObject(apiResponse);

                    JSONArray list = json.getJSONArray("list");

                    // 获取简介信息
                    JSONObject firstItem = list.getJSONObject(0);
                    String description = firstItem.getString("vod_blurb");

                    fragment.setDescription(description);
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.setDescription("暂无简介");
                }
            } else {
                // 没有获取到简介
                fragment.setDescription("暂无简介");
            }
        }
    }

    @Override
    public void onError(HttpResponse<String> response) {
        HomeFragment fragment = activity.getHomeFragment();
        if (fragment != null) fragment.setDescription("暂无简介");
        MessageBus eventBus = MessageBus.instance;
        // The error body is only logged, and no new request is made.
        Log.d("EventBus", "错误: " + response.body);
    }
}
