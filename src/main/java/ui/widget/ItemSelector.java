package ui.widget;

/**
 * The row selector of the result grid (the same selector as {@link row.RowPresenterSelector}).
 */
public class ItemSelector extends row.RowPresenterSelector {
}
