package app.danmu;

import android.view.View;

/**
 * Forwards every click to the handler's handleClick whatever kind holds, since the switch has only
 * a default branch.
 */
public final class DelegatingClickListener implements View.OnClickListener {

    public final ClickHandler handler;

    public final int kind;

    public DelegatingClickListener(ClickHandler handler, int kind) {

        this.kind = kind;

        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            default:
                this.handler.handleClick(view);
                break;
        }
    }
}
