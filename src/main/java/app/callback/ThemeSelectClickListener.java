/*
 * Theme picker click handler: type 0 selects UI index 1 and confirms, type 1 selects UI index 2
 * and confirms through the default variant, and any other type selects player UI 1 and opens the
 * player UI dialog.
 */
package app.callback;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;

public final class ThemeSelectClickListener implements View.OnClickListener {
    private final int type;
    private final ThemeChangeActivity themeActivity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                themeActivity.selectedUi = 1;
                themeActivity.updateUiSelection();
                themeActivity.confirmUiChange();
                return;

            case 1:
                themeActivity.selectedUi = 2;
                themeActivity.updateUiSelection();
                themeActivity.confirmUiChangeWithDefault();
                return;

            default:
                // The fallback branch leaves selectedUi untouched and changes only
                // selectedPlayerUi.
                themeActivity.selectedPlayerUi = 1;
                themeActivity.updatePlayerUiSelection();
                themeActivity.showPlayerUiDialog();
        }
    }

    public ThemeSelectClickListener(ThemeChangeActivity themeActivity, int type) {
        this.type = type;
        this.themeActivity = themeActivity;
    }
}
