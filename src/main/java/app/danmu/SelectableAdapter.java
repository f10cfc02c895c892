/*
 * Adds only a public selected index to RecyclerView.Adapter. It starts at 0, and subclasses keep
 * it up to date.
 */
package app.danmu;

import androidx.recyclerview.widget.RecyclerView;

/** A list adapter that marks one row as selected (IndexedRunnable kind 6 redraws one of its rows and the selected row). */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public int selected;
}
