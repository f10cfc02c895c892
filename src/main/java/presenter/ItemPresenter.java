package presenter;

import row.CardPresenter;

/**
 * The simple home's card row (the same row as {@link CardPresenter}).
 */
public class ItemPresenter extends CardPresenter {

    public ItemPresenter(int spacingDp) {
        super(spacingDp);
    }
}
