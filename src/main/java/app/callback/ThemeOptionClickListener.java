/*
 * Theme picker click handler with three outcomes by type: 0 selects UI index 0 and confirms
 * through the default variant, 1 selects UI index 4 and confirms normally, and any other type
 * selects player UI 0 and opens the player UI dialog instead of confirming.
 */
package app.callback;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;

public final class ThemeOptionClickListener implements View.OnClickListener {
    private final int type;
    private final ThemeChangeActivity themeActivity;

    public ThemeOptionClickListener(ThemeChangeActivity themeActivity, int type) {
        this.type = type;
        this.themeActivity = themeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                themeActivity.selectedUi = 0;
                themeActivity.updateUiSelection();
                themeActivity.confirmUiChangeWithDefault();
                return;

            case 1:
                themeActivity.selectedUi = 4;
                themeActivity.updateUiSelection();
                themeActivity.confirmUiChange();
                return;

            default:
                // This branch changes only the player UI choice; selectedUi keeps its previous
                // value.
                themeActivity.selectedPlayerUi = 0;
                themeActivity.updatePlayerUiSelection();
                themeActivity.showPlayerUiDialog();
        }
    }
}
