/*
 * Theme picker click handler that sets the activity's selected UI index to 3 for type 0 or to 5
 * for any other type, then refreshes the selection display and confirms the change.
 */
package app.callback;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;

public final class ThemeChangeClickListener implements View.OnClickListener {
    private final int type;
    private final ThemeChangeActivity themeActivity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                themeActivity.selectedUi = 3;
                // In both branches the selection is updated before the confirm call.
                themeActivity.updateUiSelection();
                themeActivity.confirmUiChange();
                return;

            default:
                themeActivity.selectedUi = 5;
                themeActivity.updateUiSelection();
                themeActivity.confirmUiChange();
                return;
        }
    }

    public ThemeChangeClickListener(ThemeChangeActivity themeActivity, int type) {
        this.type = type;
        this.themeActivity = themeActivity;
    }
}
