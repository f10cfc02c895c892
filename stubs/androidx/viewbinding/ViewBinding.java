// Stand-in for androidx.viewbinding (not served here): the one interface the app's bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
