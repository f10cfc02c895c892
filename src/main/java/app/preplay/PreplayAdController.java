/*
 * Shows a pre-playback ad over the player and reports the outcome through a three-method callback.
 * loadAndShow takes the ad configuration from the PreplayAdCache singleton when it is enabled and
 * holds one. Otherwise it fetches the configuration from the server, decrypts its data field and
 * maps it with Gson. Either way showAd picks one ad, fills the overlay with an image through Glide
 * or a video through ExoPlayer, and starts a one-second countdown on the main-thread handler. The
 * countdown's end, the skip view and the video's end all lead to dismiss, whose finished flag lets
 * only the first of them hide the views and call onFinished.
 */
package app.preplay;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import androidx.media3.exoplayer.ExoPlayer;

import app.http.HttpGet;
import app.listeners.ActionClickListener;
import app.net.callback.HttpCallback;
import app.net.response.HttpResponse;
import app.request.BaseRequest;
import model.PreplayResponse;
import prefs.AppPreferences;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import androidx.media3.common.MediaItem;

/**
 * 播放前广告控制器。
 * 优先使用广告缓存中的配置，否则向服务器请求广告配置，
 * 在播放页叠加图片/视频广告，并处理倒计时、跳过与结束。
 */
public final class PreplayAdController {

    /**
     * onReady can be followed by either of the other two; an ad of unknown type gets onReady and
     * then onFailed.
     */
    public interface PreplayCallback {
        /** 广告结束或无需广告，应开始正式播放。 */
        void onFinished();

        /** 广告即将显示。 */
        void onReady();

        /** 广告无法显示（无服务器地址、类型未知或请求失败）。 */
        void onFailed();
    }

    /**
     * Bound to the main looper, so countdown ticks run on the UI thread where the ad views are
     * touched.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The pending countdown tick, kept so hideAll and a new video ad can remove it; null when no
     * countdown is scheduled.
     */
    public Runnable countdownTask;
    /**
     * Ad player owned by this controller: showAd releases the previous one before building a new
     * one, while hideAll only stops it.
     */
    public ExoPlayer player;
    /**
     * Set by dismiss so only the first finishing path reports onFinished; showAd resets it for
     * each new ad.
     */
    public boolean finished = false;
    /**
     * Keeps the skip view from being shown more than once per countdown.
     */
    public boolean skipVisible = false;
    public ImageView imageView;
    public PlayerView playerView;
    public TextView countdownView;
    public TextView skipView;
    public View bufferingView;
    /**
     * Seconds left in the current countdown, decremented once per tick.
     */
    public int remainingSeconds;

    /**
     * 尝试显示播放前广告。
     *
     * @param context         上下文（用于图片/视频加载）
     * @param adOverlay       广告 overlay 根视图
     * @param adImageView     图片展示 View
     * @param adVideoView     视频播放 View
     * @param adCountdownText 倒计时文本
     * @param adSkipText      跳过按钮文本
     * @param adLoadingView   缓冲圈
     * @param preplayAds      广告配置数据
     * @param callback        广告完成/失败回调
     */
    public final void showAd(Activity context,
                        View adOverlay,
                        ImageView adImageView,
                        PlayerView adVideoView,
                        TextView adCountdownText,
                        TextView adSkipText,
                        View adLoadingView,
                        PreplayResponse.Data preplayAds,
                        PreplayCallback callback) {
        // VIP 用户跳过广告
        if ("".equals(preplayAds.getVipPolicy())) {
            // Under the policy value tested above, a user with a vip level above zero gets
            // onFinished at once and sees no ad; a null user falls through to normal ad selection.
            AdmUser.DataBean.UserinfoBean user = UserSession.getUserInfo();
            if (user != null && user.getVip() > 0) {
                callback.onFinished();
                return;
            }
        }

        // 按配置的方式选取广告
        PreplayResponse.Ad ad = null;
        // A null or empty ad list leaves ad null, which ends in onFinished below rather than
        // onFailed.
        if (preplayAds.getAds() != null && !preplayAds.getAds().isEmpty()) {
            String adType = preplayAds.getMode();
            if ("random".equals(adType)) {
                PreplayAdCache adsCache = PreplayAdCache.getInstance();
                List<PreplayResponse.Ad> ads = preplayAds.getAds();
                if (ads != null && !ads.isEmpty()) {
                    // The cache's shared Random picks an index in 0..size-1, each ad equally
                    // likely.
                    Random random = adsCache.random;
                    ad = ads.get(random.nextInt(ads.size()));
                }
            } else if ("order".equals(adType)) {
                // 顺序播放
                int idx = AppPreferences.getInt("preplay_ad_index", 0).intValue();
                if (idx >= preplayAds.getAds().size()) {
                    idx = 0;
                }
                ad = preplayAds.getAds().get(idx);
                idx = idx + 1 >= preplayAds.getAds().size() ? 0 : (idx + 1);
                AppPreferences.putInt("preplay_ad_index", idx);
            } else {
                // Any other mode, including null, always shows the first ad.
                ad = preplayAds.getAds().get(0);
            }
        }

        // No ad to show is treated as a normal finish, not a failure.
        if (ad == null) {
            callback.onFinished();
            return;
        }

        // Resetting here lets a controller that was dismissed earlier run and finish a new ad.
        finished = false;
        skipVisible = false;
        // Views are stored so hideAll, dismiss and the player listener can reach them later.
        imageView = adImageView;
        playerView = adVideoView;
        countdownView = adCountdownText;
        skipView = adSkipText;
        bufferingView = adLoadingView;

        // 通知广告即将显示
        callback.onReady();

        // The countdown and skip views start hidden; startCountdown shows the countdown, and the
        // skip view appears only once the skip threshold is reached.
        adOverlay.setVisibility(View.VISIBLE);
        adCountdownText.setVisibility(View.GONE);
        adSkipText.setVisibility(View.GONE);

        // Any type other than image or video gets onFailed, after onReady has already been called
        // and the overlay made visible.
        String type = ad.getType();
        // Both values are in seconds, since the countdown ticks every 1000 ms.
        int time = ad.getDuration();
        int skip = ad.getSkipAfter();

        if ("image".equals(type)) {
            adVideoView.setVisibility(View.GONE);
            adImageView.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context.getApplicationContext())
                    .load(ad.getUrl())
                    .into(adImageView);
            // Image ads end only through the countdown or the skip view.
            startCountdown(adCountdownText, adSkipText, time, skip, callback);
        } else if ("video".equals(type)) {
            // 停止已有的倒计时
            if (countdownTask != null) {
                // Removes a tick left over from an earlier ad, so two countdowns cannot decrement
                // remainingSeconds together.
                handler.removeCallbacks(countdownTask);
                countdownTask = null;
            }
            adImageView.setVisibility(View.GONE);
            adVideoView.setVisibility(View.VISIBLE);
            if (bufferingView != null) {
                bufferingView.setVisibility(View.VISIBLE);
            }
            // The countdown also runs for video, so a video ad ends after its configured duration
            // even if the clip is longer or never loads. Whichever comes first, countdown end or
            // video end, dismisses the ad.
            startCountdown(adCountdownText, adSkipText, time, skip, callback);

            // Releasing the previous player frees its resources before a new one is built.
            if (player != null) {
                player.release();
                player = null;
            }
            // Any exception while building or starting the player is swallowed; the countdown
            // started above still ends the ad.
            try {
                ExoPlayer.Builder videoBuilder = new ExoPlayer.Builder(context);
                ExoPlayer p = videoBuilder.build();
                player = p;
                adVideoView.setPlayer(p);
                // 监听 ExoPlayer 状态：缓冲隐藏 + 自然播放结束
                player.addListener(new PlayerEventListener(this, callback));
                // 构建媒体项并播放
                Uri videoUri = Uri.parse(ad.getUrl());
                MediaItem.Builder itemBuilder = new MediaItem.Builder();
                itemBuilder.setUri(videoUri);
                MediaItem mediaItem = itemBuilder.build();
                player.setMediaItem(mediaItem);
                // prepare followed by setPlayWhenReady(true) starts playback as soon as enough is
                // buffered; the listener then hides the spinner.
                player.prepare();

                player.setPlayWhenReady(true);
            } catch (Exception e) {
                // 视频播放失败不阻断播放，由倒计时结束广告
            }
        } else {
            // 未知类型，直接跳过
            callback.onFailed();
        }
    }

    /**
     * 优先使用广告缓存，否则从服务器获取广告数据并显示。
     */
    public final void loadAndShow(Activity context,
                            View adOverlay,
                            ImageView adImageView,
                            PlayerView adVideoView,
                            TextView adCountdownText,
                            TextView adSkipText,
                            View adLoadingView,
                            PreplayCallback callback) {
        // 广告缓存已开启且有数据，直接使用缓存，不请求服务器
        PreplayAdCache currentCache = PreplayAdCache.getInstance();
        // A cached config skips the network entirely; if it has no ads, showAd reports onFinished.
        if (currentCache.isEnabled() && currentCache.config != null) {
            showAd(context, adOverlay, adImageView, adVideoView,
                    adCountdownText, adSkipText, adLoadingView,
                    currentCache.config, callback);
            return;
        }
        String base = AppPreferences.getString("", "");
        // With an empty stored base, no request is made and onFailed is reported.
        if (base.isEmpty()) {
            callback.onFailed();
            return;
        }
        // 请求服务器广告配置
        String url = base + "/" + "api/Preplayad";
        BaseRequest req = new HttpGet<String>(url);
        // The appid parameter is the configured app id with every "demo" removed.
        req.params.put("appid", PreplayUtils.getApiBase(), new boolean[0]);
        req.execute(new HttpCallback() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    String raw = response.body;
                    // 解密 data 字段
                    String decryptedJson;
                    try {
                        org.json.JSONObject obj = new org.json.JSONObject(raw);
                        int status = obj.optInt("status", 0);
                        // Any status other than 1, including a missing one (defaults to 0), means
                        // no ad: the cache is cleared and onFinished is reported.
                        if (status != 1) {
                            // 无广告
                            PreplayAdCache cache = PreplayAdCache.getInstance();
                            cache.clear();
                            callback.onFinished();
                            return;
                        }
                        // data, version, build and token must all be present. getString and
                        // getLong throw otherwise, and the catch below then clears the cache and
                        // reports onFailed.
                        String encryptedData = obj.getString("data");
                        String version = obj.getString("version");
                        String build = obj.getString("build");
                        long token = obj.getLong("token");
                        String decryptedData = AppUtils.decryptData(encryptedData, version, build, token);
                        // Replacing the encrypted string with the decrypted nested object lets
                        // Gson map it straight onto PreplayResponse.Data.
                        obj.put("data", new org.json.JSONObject(decryptedData));
                        decryptedJson = obj.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 解析失败
                        PreplayAdCache cache = PreplayAdCache.getInstance();
                        cache.clear();
                        callback.onFailed();
                        return;
                    }
                    Gson gson = new Gson();
                    PreplayResponse apiResp = gson.fromJson(decryptedJson,
                            PreplayResponse.class);
                    if (apiResp != null && apiResp.getStatus() == 1 && apiResp.getData() != null) {
                        // The fetched config is shown, but this method does not store it in
                        // PreplayAdCache.
                        showAd(context, adOverlay, adImageView, adVideoView,
                                adCountdownText, adSkipText, adLoadingView,
                                apiResp.getData(), callback);
                    } else {
                        // 无广告
                        PreplayAdCache cache = PreplayAdCache.getInstance();
                        cache.clear();
                        callback.onFinished();
                    }
                } catch (Exception e) {
                    // Catches Gson errors and exceptions thrown from showAd itself, turning either
                    // into onFailed.
                    callback.onFailed();
                }
            }

            @Override
            public void onError(HttpResponse<String> error) {
                // Network or HTTP errors report onFailed without touching the cache.
                callback.onFailed();
            }
        });

    }

    /**
     * Example with time 5 and skip 3: ticks at 0, 1, 2, 3 and 4 s show 5, 4, 3, 2 and 1. At the
     * tick showing 2 (2 <= 5-3) the skip view appears. The tick at 5 s finds 0 and dismisses. A
     * skip of 0 or less never shows the skip view, and a time of 0 or less dismisses on the first
     * tick.
     */
    public final void startCountdown(TextView adCountdownText,
                                TextView adSkipText,
                                int time,
                                int skip,
                                PreplayCallback callback) {
        remainingSeconds = time;
        // Set before the first tick runs, so the full duration shows immediately.
        adCountdownText.setText(new StringBuilder("").append(remainingSeconds).append("").toString());
        adCountdownText.setVisibility(View.VISIBLE);

        countdownTask = new Runnable() {
            @Override
            public void run() {
                if (remainingSeconds > 0) {
                    adCountdownText.setText(new StringBuilder("").append(remainingSeconds).append("").toString());

                    if (skip > 0 && remainingSeconds <= time - skip && !skipVisible) {
                        adSkipText.setVisibility(View.VISIBLE);
                        skipVisible = true;
                    }

                    remainingSeconds--;
                    handler.postDelayed(this, 1000);
                } else {
                    dismiss(callback);
                }
            }
        };
        // post, not postDelayed, so the first tick runs on the next pass of the main loop.
        handler.post(countdownTask);

        // Click and key listeners on the skip view receive this controller and the callback.
        adSkipText.setOnClickListener(new ActionClickListener(this, callback, 1));
        adSkipText.setOnKeyListener(new SkipKeyListener(this, callback));
    }

    /**
     * Countdown end, skip and video end may all call this; the finished flag lets only the first
     * one hide the views and call onFinished.
     */
    public final void dismiss(PreplayCallback callback) {
        if (finished) return;
        finished = true;
        hideAll();
        callback.onFinished();
    }

    /**
     * Stops rather than releases the player, leaving it in player for the next video ad's showAd
     * to release. The overlay root is never stored, so it is not hidden here.
     */
    public final void hideAll() {
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
            countdownTask = null;
        }
        if (player != null) {
            player.stop();
        }
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (playerView != null) {
            playerView.setVisibility(View.GONE);
        }
        if (countdownView != null) {
            countdownView.setVisibility(View.GONE);
        }
        if (skipView != null) {
            skipView.setVisibility(View.GONE);
        }
        if (bufferingView != null) {
            bufferingView.setVisibility(View.GONE);
        }
    }
}
