/*
 * Routes a click on the card activation screen to one of three activity actions, picked by the
 * integer type given at construction: 0 submits the card, 1 clears the input, and any other value
 * passes the clicked view to the activity's static input handler.
 */
package app.callback;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

public final class CardActionClickListener implements View.OnClickListener {
    private final int type;
    private final CardActivationActivity cardActivity;

    public CardActionClickListener(CardActivationActivity cardActivity, int type) {
        this.type = type;
        this.cardActivity = cardActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(type) {
            case 0:
                cardActivity.submitCard();
                return;

            case 1:
                cardActivity.clearInput();
                return;

            case 2:
                CardActivationActivity.onInputClick(cardActivity, view);
                return;

            default:
                CardActivationActivity.onInputClick(cardActivity, view);
        }
    }
}
