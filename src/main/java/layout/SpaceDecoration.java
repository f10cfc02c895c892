/*
 * Gives each grid cell left and right insets that add up to the same width in every column, and a
 * top inset on every row but the first, so all gaps between cells equal space pixels.
 */
package layout;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ResourceUtils;

/**
 * Even spacing (in dp) around the cells of a grid of spanCount columns.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int space;

    public SpaceDecoration(int spanCount, int spaceDp) {
        this.spanCount = spanCount;
        // Converted to pixels once here, because getItemOffsets runs for every child on each
        // layout pass.
        this.space = ResourceUtils.dpToPx(spaceDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with spanCount 3 and space 30: columns 0, 1 and 2 get left 0, 10, 20 and right
        // 20, 10, 0. Each cell gives up 20 px, and each gap between neighbours is 20 + 10 = 30.
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) outRect.top = space;
    }
}
