/*
 * Loads images with Glide into ImageViews or custom targets. Every request uses the application
 * context. The basic loaders share one placeholder for loading and error, and an empty URL shows
 * the placeholder without starting a request. The listener variant passes the outcome to an
 * ImageLoadListener and sets no placeholder.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import app.callback.Callback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fsttaf.viq.R;

import java.io.File;

/**
 * Loads the app's pictures (posters, covers, the splash image) with Glide.
 */
public class ImageLoader {

    /**
     * The same placeholder is used while loading and on error.
     */
    private static RequestBuilder<Drawable> request(Context context, Object model) {
        // The application context ties the request to the app's lifetime rather than to an
        // activity.
        return Glide.with(context.getApplicationContext()).load(model)
                .placeholder(R.drawable.img_home_placeholder)
                .error(R.drawable.img_home_placeholder);
    }

    /** Loads url into view; name is the item's title, used as the view's description. */
    public static void load(String name, String url, ImageView view) {
        // A null view is ignored.
        if (view == null) return;
        view.setContentDescription(name);
        // An empty or null URL sets the placeholder directly and starts no Glide request.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.img_home_placeholder);
            return;
        }
        request(view.getContext(), url).into(view);
    }

    /** As {@link #load}, with the given scale type; animate false shows the picture without fade. */
    public static void loadScaled(String name, String url, ImageView view, ImageView.ScaleType scaleType, boolean animate) {
        // A null view is ignored; the scale type is set before any image arrives, so the
        // placeholder uses it too.
        if (view == null) return;
        view.setScaleType(scaleType);
        view.setContentDescription(name);
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.img_home_placeholder);
            return;
        }
        RequestBuilder<Drawable> builder = request(view.getContext(), url);
        // dontAnimate turns off Glide's default fade for this request.
        if (!animate) builder = builder.dontAnimate();
        builder.into(view);
    }

    /** Loads a file or URL into view and tells listener how it went. */
    public static void load(Object model, ImageView view, final ImageLoadListener<Drawable> listener) {
        // Unlike the other loaders, view must not be null, and no placeholder or error drawable is
        // set.
        Glide.with(view.getContext().getApplicationContext()).load(model instanceof File ? (File) model : model)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object m, Target<Drawable> target, boolean isFirstResource) {
                        // Returning true tells Glide the failure is handled, so the target's own
                        // failure handling is skipped.
                        return listener.onFailed();
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onLoaded(resource);
                        // False lets Glide still put the drawable into the view after the listener
                        // sees it.
                        return false;
                    }
                }).into(view);
    }

    /** Loads url into target. */
    public static void load(Context context, String url, ImageTarget<Drawable> target) {
        // The target receives the resource; no placeholder is used.
        Glide.with(context.getApplicationContext()).load(url).into(target);
    }

    /** Reports the loader ready to callback (its success hook). */
    public void apply(Callback callback) {
        // Calls success at once.
        callback.success();
    }
}
