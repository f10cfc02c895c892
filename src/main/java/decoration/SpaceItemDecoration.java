/*
 * Sets per-cell offsets so that every column gets equal width and the grid's outer left and right
 * edges stay flush.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ResourceUtils;

/**
 * Even gaps between the cells of a grid of {@code spanCount} columns, {@code spacing} dp wide,
 * with no gap on the outer edges.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public SpaceItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        // Converted once here, so spacing holds pixels from now on.
        this.spacing = ResourceUtils.dpToPx(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int column = position % spanCount;
        // Example with spanCount 3 and spacing 30: columns get left 0, 10, 20 and right 20, 10, 0.
        // Each cell gives up 20, and every inner gap is 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // The first row gets no top offset, so only the gaps between rows appear.
        if (position >= spanCount) outRect.top = spacing;
    }
}
