/*
 * Callback for the end of an image load, either success or failure.
 */
package app.image;

/**
 * Told when an image request of {@link ImageLoader} ends: loaded, or failed (return true to keep
 * the error drawable from being set).
 */
public interface ImageLoadListener<T> {

    void onLoaded(Object resource);

    boolean onFailed();
}
