/*
 * Inflates dialog_config_reset, binds its two buttons to listeners that carry this dialog, and
 * wraps the view in a DialogBuilder dialog. show only displays it.
 */
package app.danmu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import app.dialog.DialogBuilder;
import app.listener.DialogClickListener;
import app.listener.DispatchClickListener;

/**
 * Offers to reset the config addresses: Yes (DispatchClickListener 17) clears adm_url and app_urls
 * and loads the config again; No (app.listener.DialogClickListener 11) closes the home screen.
 */
public class ConfigResetDialog extends InfoDialog {

    public final HomeActivity.ConfigLoader.ResetCallback callback;

    public ConfigResetDialog(Activity activity, HomeActivity.ConfigLoader.ResetCallback callback) {
        this.callback = callback;
        // Inflated with a null parent and attachToRoot false, because the dialog hosts the view
        // rather than a view group.
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_config_reset, null, false);
        root.findViewById(R.id.positive).setOnClickListener(new DispatchClickListener(this, 17));
        root.findViewById(R.id.negative).setOnClickListener(new DialogClickListener(this, 11));
        // dialog is the field inherited from InfoDialog that show displays; it is assigned only
        // after both button listeners are set.
        this.dialog = new DialogBuilder(activity, 0).setView(root).create();
    }

    public void show() {
        dialog.show();
    }
}
