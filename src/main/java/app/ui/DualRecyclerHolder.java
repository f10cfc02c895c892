/*
 * Wraps a primary and a secondary recycler view behind the view-binding interface, with the
 * primary one acting as root.
 */
package app.ui;

import android.view.View;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualRecyclerHolder implements ViewBinding {
    public final int variant; public final CustomRecyclerView recycler;
    public final CustomRecyclerView secondaryRecycler;

    @Override
    public final View getRoot() {
        // Both branches return the primary recycler, so variant does not change the root.
        // secondaryRecycler is reachable only through its public field.
        switch (variant) {
            case 0:
                return getRecycler();
            default:
                return getRecycler();
        }
    }

    public final CustomRecyclerView getRecycler() {
        switch (variant) {
            case 0:
                return this.recycler;
            default:
                return this.recycler;
        }
    }

    public DualRecyclerHolder(CustomRecyclerView recycler, CustomRecyclerView secondaryRecycler, int variant) {
        this.variant = variant;
        this.recycler = recycler;
        this.secondaryRecycler = secondaryRecycler;
    }


}
