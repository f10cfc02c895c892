/*
 * Image load target that shows a loaded drawable on the video screen's poster view and makes it
 * visible, with opacity taken from an alpha given in percent. Clearing a load does nothing.
 */
package app.callback;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import app.image.ImageTarget;

public final class VideoPosterTarget extends ImageTarget<Drawable> {
    public final VideoActivity activity;
    public final int alpha;

    public VideoPosterTarget(VideoActivity activity, int alpha) {
        this.activity = activity;
        this.alpha = alpha;
    }

    @Override
    public void onResourceReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        this.activity.binding.poster.setImageDrawable(drawable);
        // alpha is a percentage, so 60 becomes 0.6f.
        this.activity.binding.poster.setAlpha(this.alpha / 100f);
        this.activity.binding.poster.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
