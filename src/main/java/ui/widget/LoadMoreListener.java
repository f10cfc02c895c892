/*
 * Counts pages and passes the next page number to the callback when a downward scroll reaches the
 * bottom; page starts at 1, so the first request is for page 2.
 */
package ui.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a grid has been scrolled to its end. While {@code loading} is set
 * no further page is asked for; whoever receives the page clears it.
 */
public class LoadMoreListener extends RecyclerView.OnScrollListener {

    public interface Callback {
        /** The page (1-based, as text) to load next. */
        void onKeywordChanged(String page);
    }

    private final Callback callback;
    public boolean loading;
    public int page = 1;

    public LoadMoreListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Ignores upward or idle scrolls, scrolls while a page is pending and scrolls that still
        // have room below.
        if (dy <= 0 || loading || recyclerView.canScrollVertically(1)) return;
        loadMore();
    }

    /** Asks for the page after the last one asked for. */
    public void loadMore() {
        // Pre-increments, so from page 1 it sends '2'. loading is never set here; the callback has
        // to set it to block repeats.
        callback.onKeywordChanged(String.valueOf(++page));
    }
}
