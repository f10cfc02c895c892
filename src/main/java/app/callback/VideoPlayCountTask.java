/*
 * Reports one playback of the current video to a ranking endpoint. run returns early while the
 * play count is skipped, already reported, under one second old or at position zero. Otherwise it
 * gathers id, name, poster, trimmed summary, remarks and site key from the activity. It sends them
 * with a handler that ignores the result, then marks the play as reported. Missing video data or
 * an empty base URL skips the request but still sets the flag.
 */
package app.callback;

import android.text.TextUtils;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

import java.util.Objects;

import app.http.RequestBuilder;
import prefs.AppPreferences;

public final class VideoPlayCountTask implements Runnable {
    public final Video1Activity activity;

    public VideoPlayCountTask(Video1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // These early exits leave playCountReported unchanged, so a later run can still report
        // once playback has lasted a second and moved past zero.
        if (activity.skipPlayCount || activity.playCountReported || System.currentTimeMillis() - activity.playStartTime < 1000 || activity.player.getPosition() <= 0) {
            return;
        }

        if (activity.videoItem != null && !TextUtils.isEmpty(activity.videoItem.getVodId()) && !TextUtils.isEmpty(activity.videoItem.getVodName())) {
            String baseUrl = AppPreferences.get("adm_url", "");
            if (!TextUtils.isEmpty(baseUrl)) {
                String apiUrl = baseUrl + "/api/ranking/addPlayCount";

                String summary = "";
                try {
                    if (activity.binding.content != null && activity.binding.content.getText() != null) {
                        summary = activity.binding.content.getText().toString();
                        // Strips a leading label. The English label is 9 characters and the
                        // Chinese one is 3, so "Summary: Foo" becomes "Foo".
                        if (summary.startsWith("Summary: ")) {
                            summary = summary.substring(9);
                        } else if (summary.startsWith("简介：")) {
                            summary = summary.substring(3);
                        }
                        // Summaries over 500 characters are cut to 500 plus an ellipsis, 503
                        // characters in all.
                        if (summary.length() > 500) {
                            summary = summary.substring(0, 500) + "...";
                        }
                    }
                } catch (Exception ignore) {
                }

                String remarks = "";
                try {
                    if (activity.binding.remarks != null && activity.binding.remarks.getText() != null) {
                        remarks = activity.binding.remarks.getText().toString();
                    }
                } catch (Exception ignore) {
                }

                // Prefers the activity's current name and falls back to the video item's name;
                // null becomes an empty string.
                String vodName = activity.getVodName();
                if (TextUtils.isEmpty(vodName) && activity.videoItem != null && !TextUtils.isEmpty(activity.videoItem.getVodName())) {
                    vodName = activity.videoItem.getVodName();
                }
                if (vodName == null)
                    vodName = "";

                // The pic intent extra is used when non-empty, else the item's poster, else an
                // empty string.
                String vodPic = Objects.toString(activity.getIntent().getStringExtra("pic"), "");
                if (!TextUtils.isEmpty(vodPic)) {
                } else if (activity.videoItem.getVodPic() != null) {
                    vodPic = activity.videoItem.getVodPic();
                } else {
                    vodPic = "";
                }

                try {
                    RequestBuilder<String> request = new RequestBuilder<>(apiUrl);
                    request.params.put("vod_id", activity.videoItem.getVodId(), new boolean[0]);
                    request.params.put("vod_name", vodName, new boolean[0]);
                    request.params.put("vod_pic", vodPic, new boolean[0]);
                    request.params.put("vod_content", summary, new boolean[0]);
                    request.params.put("vod_remarks", remarks, new boolean[0]);
                    request.params.put("site_key", activity.videoItem.getSiteKey(), new boolean[0]);
                    // Any exception while building or sending the request is swallowed, and the
                    // flag below is set either way.
                    request.startRequest(new EmptyResponseCallback());
                } catch (Exception ignore) {
                }
            }
        }

        // Report the play count only once
        activity.playCountReported = true;
    }
}
