/*
 * A leanback list-row presenter for plain card rows. The constructor turns off focus zoom, the
 * header, shadows, select effects and rounded corners. Each new row's grid gets the spacing, which
 * is converted from dp to pixels once here.
 */
package row;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import app.util.ResourceUtils;

/**
 * A row of cards without header or shadow, its cards spaced by the given dp.
 */
public class CardPresenter extends ListRowPresenter {

    private final int spacing;

    public CardPresenter(int spacingDp) {
        super(FocusHighlight.ZOOM_FACTOR_NONE, false);
        this.spacing = ResourceUtils.dpToPx(spacingDp);
        setHeaderPresenter(null);
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
        enableChildRoundedCorners(false);
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        ((ListRowPresenter.ViewHolder) holder).getGridView().setHorizontalSpacing(spacing);
    }

    @Override
    public boolean isUsingDefaultListSelectEffect() {
        // Answering false keeps leanback from applying its default dimming when a row is selected.
        return false;
    }
}
