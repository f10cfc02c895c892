package ui.widget;

/**
 * A row of cards of the result grid (the same row as {@link row.CardPresenter}).
 */
public class SpacedRowPresenter extends row.CardPresenter {

    public SpacedRowPresenter(int spacingDp) {
        super(spacingDp);
    }
}
