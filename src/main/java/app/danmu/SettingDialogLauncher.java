/*
 * Lists the layout modes with the stored layout mode checked. init must run before show, because
 * it attaches the layout manager and adapter to the dialog's list. show posts a DialogTask, so the
 * checked row is scrolled to and focused after layout. A pick replaces the base handling: it saves
 * the mode with setHomeUi, runs kind 21 again, asks the activity to reload its settings and
 * closes.
 */
package app.danmu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

import java.util.Arrays;

import adapter.ModeAdapter;
import app.listener.DispatchClickListener;
import app.util.AppUtils;

/**
 * The layout mode chooser of the settings screen: the modes listed by a ModeAdapter; the chosen one
 * is saved and shown checked when it is the simple mode (DispatchClickListener kind 21).
 */
public class SettingDialogLauncher extends SettingOptionDialog {

    public final SettingActivity host;

    public SettingDialogLauncher(SettingActivity activity) {
        super(activity, activity.getString(R.string.setting_mode), Arrays.asList(activity.getResources().getStringArray(R.array.setting_mode)),
                Math.max(0, Math.min(AppUtils.getLayoutMode(), 5)));
        this.host = activity;
    }

    /** Lays out the list and marks the chosen mode. */
    public void init() {
        RecyclerView recycler = (RecyclerView) binding.recycler;
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        new DispatchClickListener(this, 21).onClick(recycler);
    }

    public void show() {
        dialog.show();
        ((RecyclerView) binding.recycler).post(new DialogTask(this, 1));
    }

    @Override
    public void onModeSelected(int position) {
        AppUtils.setHomeUi(position);
        new DispatchClickListener(this, 21).onClick(binding.recycler);
        host.reloadSetting();
        dialog.dismiss();
    }

    @Override
    protected void onChoice(int position) {
    }
}
