package app.danmu;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of {@link ItemAdapter} (IndexedRunnable kind 6 redraws one of its rows and the selected row). */
public final class ClockTicker {

    private ClockTicker() {
    }

    /** A list adapter that marks one row as selected. */
    public abstract static class ItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public int selected;
    }
}
