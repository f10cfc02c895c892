/*
 * Fades the danmaku view by copying each frame's animated value into the view's alpha. The kind
 * selects which activity owns the view.
 */
package app.listener;

import android.animation.ValueAnimator;

import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

/**
 * The danmaku fade-in: each animator frame sets the danmaku view's alpha. Kind 1 is VideoActivity's
 * view, kind 2 Video1Activity's.
 */
public class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ValueUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, such as one from ValueAnimator.ofFloat, or this
        // cast throws.
        float alpha = (Float) animation.getAnimatedValue();
        switch (kind) {
            case 1:
                ((VideoActivity) target).binding.danmakuView.setAlpha(alpha);
                return;
            // Every kind other than 1 treats the target as a Video1Activity.
            default:
                ((Video1Activity) target).binding.danmakuView.setAlpha(alpha);
        }
    }
}
