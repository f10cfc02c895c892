/*
 * Holds the push screen's views. inflate builds the layout with no parent and looks up each child
 * by id, so the caller attaches getRoot itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_push: the QR code, the hint and close.
 */
public final class ActivityPushBinding implements ViewBinding {

    public final LinearLayout root;
    public final ImageView code;
    public final TextView info;
    public final TextView close;

    public ActivityPushBinding(LinearLayout root, ImageView code, TextView info, TextView close) {
        this.root = root;
        this.code = code;
        this.info = info;
        this.close = close;
    }

    public static ActivityPushBinding inflate(LayoutInflater inflater) {
        // No parent and attach false: the root comes back unattached, with no layout params taken
        // from a parent.
        View view = inflater.inflate(R.layout.activity_push, null, false);
        // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
        return new ActivityPushBinding((LinearLayout) view, view.findViewById(R.id.code), view.findViewById(R.id.info), view.findViewById(R.id.close));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
