/*
 * Deletes each listed key so that later reads of AppPreferences return the default the caller
 * passes, as StyleUtils does for size. The refresh is posted only after every removal has
 * finished, and it runs on the main thread.
 */
package task;

import com.ixtevex.android.tv.App;

import org.greenrobot.eventbus.EventBus;

import event.RefreshEvent;
import prefs.AppPreferences;

/**
 * Puts the custom settings back to their defaults (run on its own thread), then asks the screens
 * to refresh (RefreshEvent SIZE).
 */
public final class SettingsTask implements Runnable {

    /**
     * There is one shared instance; since the task holds no state, running it again repeats the
     * same removals.
     */
    public static final SettingsTask INSTANCE = new SettingsTask();

    private static final String[] KEYS = {"aggregated_search", "render", "size", "play_speed", "home_site_lock", "scale",
            "remove_ad", "config_cache", "player_ui", "fullscreen_menu_key", "small_window_back_key"};

    @Override
    public void run() {
        for (String key : KEYS) AppPreferences.remove(key);
        App.postToMainThread(() -> EventBus.getDefault().post(new RefreshEvent(RefreshEvent.SIZE)));
    }
}
