/*
 * Image load listener for the home screen: a loaded drawable makes the activity's image view
 * visible, and a failed load sets it to GONE so it takes no space in the layout.
 */
package app.callback;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.image.ImageLoadListener;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

public final class HomeImageTarget implements ImageLoadListener<Drawable> {
    private final HomeActivity activity;

    @Override
    public final void onLoaded(Object resource) {
        activity.binding.image.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onFailed() {
        activity.binding.image.setVisibility(View.GONE);
        return false;
    }

    public HomeImageTarget(HomeActivity activity) {
        this.activity = activity;
    }
}
