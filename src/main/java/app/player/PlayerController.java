/*
 * Shows, hides and reports the visibility of the control bar's root view, and toggles its pre-play
 * view by state: 1 shows it, any other value hides it.
 */
package app.player;

import android.view.View;

import app.ui.PlayerControlsBinding;

/**
 * The player's control bar: shown over the video and hidden again; its state says what the bar
 * is showing (0 normal, 1 the pre-play ad).
 */
public class PlayerController {
    private final PlayerControlsBinding bar;

    public PlayerController(PlayerControlsBinding bar) {
        this.bar = bar;
    }

    public void setState(int state) {
        // The binding may have no preplay view, and then setState does nothing.
        if (bar.preplay != null) bar.preplay.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    public void show() {
        bar.getRoot().setVisibility(View.VISIBLE);
    }

    public void hide() {
        bar.getRoot().setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return bar.getRoot().getVisibility() == View.VISIBLE;
    }
}
