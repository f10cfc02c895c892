/*
 * Handles the card activation reply. It signals the response on the main thread and shows the
 * server's msg as a toast. On code 1 it schedules a SwitchRunnable on this callback 1.5 seconds
 * later. An error posts a card error runnable and toasts the raw message.
 */
package app.callback;

import android.text.TextUtils;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

import app.card.CardRunnables;
import app.model.ModelRunnables;
import app.util.SwitchRunnable;
import app.util.UiMessages;

public final class CardActivationResultCallback extends Callback {
    public final CardActivationActivity activity;

    public CardActivationResultCallback(CardActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String message) {
        // Posted before parsing, so it runs whether or not the body is valid JSON, and even when
        // the body is null or empty.
        App.postToMainThread(CardRunnables.ON_RESPONSE);

        try {
            if (message != null && !TextUtils.isEmpty(message)) {
                // 解析 API 返回的 JSON 格式
                org.json.JSONObject jsonObject = new org.json.JSONObject(message);
                // getString throws when msg is missing, so the toast and code check are skipped
                // and the catch shows the parse error instead.
                String msg = jsonObject.getString("msg");

                // 显示消息
                UiMessages.showToast(msg);

                int code = jsonObject.getInt("code");
                if (code == 1) {
                    App.postToMainThreadDelayed(new SwitchRunnable(this, 23), 1500L);
                }
            }
        } catch (org.json.JSONException e) {
            // JSON 解析失败，显示错误消息
            UiMessages.showToast("激活失败: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void error(String message) {
        App.postToMainThread(ModelRunnables.ON_CARD_ERROR);
        UiMessages.showToast(message);
    }
}
