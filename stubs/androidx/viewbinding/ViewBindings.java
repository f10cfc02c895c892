// Stand-in for androidx.viewbinding (not served here): the lookup the app's bindings use.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {
    }

    /** The view with the given id under rootView, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // Unlike androidx, which searches only the children of a ViewGroup root, this stub calls
        // findViewById on the root itself, so the root can match its own id.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }
}
