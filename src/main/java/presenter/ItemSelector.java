package presenter;

import androidx.leanback.widget.Presenter;

import row.RowPresenterSelector;

/**
 * The simple home's row selector (the same selector as {@link RowPresenterSelector}).
 */
public class ItemSelector extends RowPresenterSelector {

    public void addClassPresenter(Presenter rowPresenter, Class<?> itemPresenterClass) {
        addPresenter(rowPresenter, itemPresenterClass);
    }
}
