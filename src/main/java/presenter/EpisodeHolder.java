/*
 * Keeps only the SitePresenter listener given at construction, in a final field.
 */
package presenter;

import app.presenter.SitePresenter;

/** A site video's row: a click reports it to the listener (app.listeners.ActionClickListener default kind). */
public class EpisodeHolder {

    public final SitePresenter.Listener listener;

    public EpisodeHolder(SitePresenter.Listener listener) {
        this.listener = listener;
    }
}
