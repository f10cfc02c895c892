/*
 * Wraps a view tree for the cast control bar. bind finds the action text view by ID and fails fast
 * when the tree lacks it, and getRoot hands back the root so the binding can stand for the whole
 * tree.
 */
package layouts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsttaf.viq.R;

/** The control bar of the cast screen (layout_cast_control): its action button. */
public final class ControlBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView actionView;

    public ControlBinding(LinearLayout root, TextView actionView) {
        this.root = root;
        this.actionView = actionView;
    }

    /**
     * Requires the cast_action child. A missing one throws NullPointerException naming the
     * resource, and a root that is not a LinearLayout throws ClassCastException from the cast
     * below.
     */
    public static ControlBinding bind(View rootView) {
        TextView action = (TextView) ViewBindings.findChildViewById(rootView, R.id.cast_action);
        if (action == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cast_action));
        }
        return new ControlBinding((LinearLayout) rootView, action);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
