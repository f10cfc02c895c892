/*
 * Click listener for the card activation screen that ignores its type and passes the clicked view
 * to the activity's static input handler; the switch has only a default branch, so every type
 * value behaves the same.
 */
package app.callback;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

public final class CardActivationClickListener implements View.OnClickListener {
    private final int type;
    private final CardActivationActivity cardActivity;

    public CardActivationClickListener(CardActivationActivity cardActivity, int type) {
        this.type = type;
        this.cardActivity = cardActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(type) {
            default:
                CardActivationActivity.onInputClick(cardActivity, view);
                return;
        }
    }
}
