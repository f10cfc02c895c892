/*
 * Starts an activity of the given class from a fragment's host activity, and does nothing when the
 * fragment is detached.
 */
package ui.home;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens one of the home's six destinations from a home fragment.
 */
final class HomeNavigator {

    private HomeNavigator() {
    }

    static void open(androidx.fragment.app.Fragment fragment, Class<? extends Activity> screen) {
        Activity activity = fragment.getActivity();
        if (activity != null) activity.startActivity(new Intent(activity, screen));
    }
}
