/*
 * Reports a play to the ranking endpoint at most once per video activity. It acts only when
 * ranking is enabled, not yet submitted, at least one second has passed since playback began and
 * the player position is past zero. Name, picture, trimmed summary and remark are sent with the
 * video id and site key. rankingSubmitted is set after any attempt, even when the video or base
 * address is missing.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.ixtevex.android.tv.ui.activity.VideoActivity;
import model.VideoItem;
import app.http.RequestBuilder;
import prefs.AppPreferences;
import app.request.BaseRequest;

import java.util.Objects;

public final class VideoRankingTask implements Runnable {
    private final VideoActivity videoActivity;

    @Override
    public final void run() {
        if (!videoActivity.rankingDisabled && !videoActivity.rankingSubmitted) {
            // Before one second has passed or while the position is 0 the flag stays false, so a
            // later run can try again; a run 800 ms after start returns without marking.
            if (System.currentTimeMillis() - videoActivity.playStartTime >= 1000L && videoActivity.player.getPosition() > 0L) {
                VideoItem video = videoActivity.videoItem;
                if (video != null && !TextUtils.isEmpty(video.getId()) && !TextUtils.isEmpty(videoActivity.videoItem.getName())) {
                    String admUrlSetting = AppPreferences.getString("adm_url", "");
                    if (!TextUtils.isEmpty(admUrlSetting)) {
                        // The endpoint is the stored adm_url value plus /api/ranking/addPlayCount,
                        // joined as is with no slash added or removed.
                        String richApiUrl = admUrlSetting + "/api/ranking/addPlayCount";
                        String vodContent = "";
                        try {
                            if (videoActivity.binding.content != null && videoActivity.binding.content.getText() != null) {
                                String fullSummary = videoActivity.binding.content.getText().toString();
                                // Strip the summary label and cap the length
                                if (fullSummary.startsWith("Summary: ")) {
                                    // 9 is the length of the English label with its trailing
                                    // space; 3 is the length of the three-character label in the
                                    // next branch.
                                    fullSummary = fullSummary.substring(9);
                                } else if (fullSummary.startsWith("简介：")) {
                                    fullSummary = fullSummary.substring(3);
                                }
                                // Summaries over 500 characters keep their first 500 and gain
                                // "...", so a 620-character text is sent as 503 characters.
                                if (fullSummary.length() > 500) {
                                    fullSummary = fullSummary.substring(0, 500) + "...";
                                }
                                vodContent = fullSummary;
                            }
                        } catch (Exception e) {
                            // If reading the view throws, the summary stays empty and the report
                            // still goes out.
                            Log.w("VideoActivity", "获取视频简介失败: " + e.getMessage());
                        }

                        String vodRemarks = "";
                        try {
                            if (videoActivity.binding.remark != null && videoActivity.binding.remark.getText() != null) {
                                vodRemarks = videoActivity.binding.remark.getText().toString();
                            }
                        } catch (Exception e) {
                            Log.w("VideoActivity", "获取视频副标题失败: " + e.getMessage());
                        }

                        // The name falls back to the video item's name, then to an empty string.
                        String vodName = videoActivity.getVideoName();
                        if (TextUtils.isEmpty(vodName)) {
							if (videoActivity.videoItem != null && !TextUtils.isEmpty(videoActivity.videoItem.getName())) {
								vodName = videoActivity.videoItem.getName();
							} else {
								vodName = "";
							}
						}
                        // The picture comes from the launching intent's pic extra, then the site
                        // item's pic, then the video item's pic when non-null; Objects.toString
                        // turns a missing extra into an empty string.
                        String vodPic = Objects.toString(videoActivity.getIntent().getStringExtra("pic"), "");
						if (TextUtils.isEmpty(vodPic)) {
							if (videoActivity.siteItem != null && !TextUtils.isEmpty(videoActivity.siteItem.getPic())) {
								vodPic = videoActivity.siteItem.getPic();
							} else if (videoActivity.videoItem.getPic() != null) {
								vodPic = videoActivity.videoItem.getPic();
							}
						}

                        try {
                            BaseRequest request = new RequestBuilder<>(richApiUrl);
                            request.params.put("vod_id", videoActivity.videoItem.getId(), new boolean[0]);
                            request.params.put("vod_name", vodName, new boolean[0]);
                            request.params.put("vod_pic", vodPic, new boolean[0]);
                            request.params.put("vod_content", vodContent, new boolean[0]);
                            request.params.put("vod_remarks", vodRemarks, new boolean[0]);
                            request.params.put("site_key", videoActivity.videoItem.getSiteKey(), new boolean[0]);

                            // The result of the upload is handled by RankingUploadCallback, and an
                            // exception while building or sending the request is only logged.
                            request.execute(new RankingUploadCallback());
                        } catch (Exception e) {
                            Log.e("VideoActivity", "提交排行榜数据时发生异常: " + e.getMessage());
                        }
                    }
                }
                videoActivity.rankingSubmitted = true;
            }
        }
    }

    public VideoRankingTask(VideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }
}
