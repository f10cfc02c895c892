/*
 * Connects the ad video player's state changes back to the ad controller. When playback becomes
 * ready it hides the controller's buffering spinner. When playback ends it dismisses the ad the
 * same way an expired countdown does. It keeps the controller and the caller's callback passed in
 * at construction, and every other listener method has an empty body.
 */
package app.preplay;

import android.view.View;

import java.util.List;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

public final class PlayerEventListener implements Player.Listener {
        /**
         * Playback errors are not handled here, so a failing video ad still ends when the
         * controller's countdown runs out.
         */
        @Override
        public void onPlayerError(PlaybackException mediaMetadata) {

        }

        /**
         * Controller whose bufferingView and dismiss logic this listener drives; the field is
         * final and set only in the constructor.
         */
        public final PreplayAdController owner;
        /**
         * Handed to dismiss so the caller gets onFinished when the video ends.
         */
        public final PreplayAdController.PreplayCallback callback;

        public PlayerEventListener(PreplayAdController owner, PreplayAdController.PreplayCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        /**
         * In Media3, 3 and 4 are Player.STATE_READY and Player.STATE_ENDED. Idle and buffering
         * states are ignored, so a later rebuffer does not show the spinner again. If the
         * countdown or skip has already dismissed the ad, dismiss sees finished set and the
         * end-of-video call does nothing.
         */
        @Override
        public void onPlaybackStateChanged(int state) {
            // 3：就绪，4：播放结束
            if (state == 3) {
                // 播放器就绪，隐藏缓冲圈
                if (owner.bufferingView != null) {
                    // bufferingView may be null when the controller was given no loading view,
                    // hence the check.
                    owner.bufferingView.setVisibility(View.GONE);
                }
            } else if (state == 4) {
                // 视频播放完毕，等同倒计时结束
                owner.dismiss(callback);
            }
        }

        @Override
        public void onEvents(Player player, Player.Events error) {
        }

        @Override
        public void onRepeatModeChanged(int i) {

        }

        @Override
        public void onAudioAttributesChanged(androidx.media3.common.AudioAttributes value) {
        }

        @Override
        public void onIsLoadingChanged(boolean z) {
        }

        @Override
        public void onPlayerStateChanged(boolean z, int i) {
        }

        @Override
        public void onIsPlayingChanged(boolean z) {
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int i) {
        }

        @Override
        public void onAudioSessionIdChanged(int i) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean z) {
        }

        @Override
        public void onSurfaceSizeChanged(int i, int i2) {
        }

        @Override
        public void onPlayerErrorChanged(PlaybackException value) {
        }

        @Override
        public void onRenderedFirstFrame() {
        }

        public void N0() {
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo first, Player.PositionInfo second, int i) {
        }

        @Override
        public void onPlayWhenReadyChanged(boolean z, int i) {
        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands value) {
        }

        public void C0() {
        }

        @Override
        public void onCues(List list) {
        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean z) {
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata value) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters value) {
        }

        @Override
        public void onCues(androidx.media3.common.text.CueGroup value) {
        }

        @Override
        public void onTracksChanged(Tracks value) {
        }

        @Override
        public void onMetadata(Metadata value) {
        }

        @Override
        public void onTrackSelectionParametersChanged(TrackSelectionParameters value) {
        }

        @Override
        public void onDeviceInfoChanged(androidx.media3.common.DeviceInfo value) {
        }

        @Override
        public void onVideoSizeChanged(VideoSize value) {
        }

        @Override
        public void onMediaItemTransition(MediaItem value, int i) {
        }
    }
