/*
 * Fixes the order of work for subclasses: initView always runs setupGrid before updateRows.
 * onHiddenChanged inverts the hidden flag into a visible flag.
 */
package ui.base;

/**
 * Base of the grid fragments: once the view exists it sets the grid up ({@link #setupGrid()}) and
 * fills it ({@link #updateRows()}); showing or hiding the fragment is reported to
 * {@link #onVisibilityChanged(boolean)}.
 */
public abstract class BaseFragment extends base.BaseFragment {

    public void setupGrid() {
    }

    public void updateRows() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void initView() {
        setupGrid();
        updateRows();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // For example, hiding the fragment calls onVisibilityChanged(false).
        onVisibilityChanged(!hidden);
    }
}
