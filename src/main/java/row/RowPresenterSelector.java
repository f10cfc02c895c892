/*
 * Chooses a row presenter for each leanback row. addPresenter keeps two parallel lists, and
 * getPresenter tests the presenter of a ListRow's first item against the registered classes in
 * insertion order.
 */
package row;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the row presenter of a {@link ListRow} by the presenter class of the row's items.
 */
public class RowPresenterSelector extends PresenterSelector {

    private final List<Presenter> rowPresenters = new ArrayList<>();
    private final List<Class<?>> itemPresenterClasses = new ArrayList<>();

    /** Rows whose items are shown by an itemPresenterClass presenter are shown by rowPresenter. */
    public void addPresenter(Presenter rowPresenter, Class<?> itemPresenterClass) {
        rowPresenters.add(rowPresenter);
        itemPresenterClasses.add(itemPresenterClass);
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof ListRow) {
            ObjectAdapter adapter = ((ListRow) item).getAdapter();
            // Only the first item is checked, so a row that mixes presenters is judged by its
            // head. An empty adapter is asked for the presenter of null.
            Presenter itemPresenter = adapter.getPresenter(adapter.size() > 0 ? adapter.get(0) : null);
            for (int i = 0; i < itemPresenterClasses.size(); i++) {
                if (itemPresenterClasses.get(i).isInstance(itemPresenter)) return rowPresenters.get(i);
            }
        }
        // Items that are not a ListRow, and rows with no match, get the first registered
        // presenter; with none registered the result is null.
        return rowPresenters.isEmpty() ? null : rowPresenters.get(0);
    }

    @Override
    public Presenter[] getPresenters() {
        return rowPresenters.toArray(new Presenter[0]);
    }
}
