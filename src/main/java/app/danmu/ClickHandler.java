/*
 * Single-method interface that receives the clicked view.
 */
package app.danmu;

import android.view.View;

/** Takes the clicks that DelegatingClickListener hands on. */
public interface ClickHandler {
    void handleClick(View view);
}
