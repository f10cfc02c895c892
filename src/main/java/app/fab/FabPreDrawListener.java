/*
 * Before each draw, it compares r's rotation with the value cached in k on the given d_2. When
 * they differ, it stores the new rotation and calls s(). Returning true lets drawing go ahead.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

/** Listens for FAB rotation changes in ViewTreeObserver. */
public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final d_2 fab;

    public FabPreDrawListener(d_2 fab) {
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        d_2 fab = this.fab;
        float rotation = fab.r.getRotation();
        if (fab.k != rotation) {
            fab.k = rotation;
            fab.s();
        }
        return true;
    }
}
