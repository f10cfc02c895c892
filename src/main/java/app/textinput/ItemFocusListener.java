/*
 * Scales the focused view up to 105 percent over 150 ms and back down to normal size when it loses
 * focus. The stored holder and kind do not affect the result.
 */
package app.textinput;

import android.view.View;

/**
 * Focus of a site-video card: the focused card grows a little.
 */
public final class ItemFocusListener implements View.OnFocusChangeListener {

    public final Object holder;
    public final int kind;

    public ItemFocusListener(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.05f : 1.0f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }
}
