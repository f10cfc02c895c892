/*
 * Builds the card activation screen by hand. inflateBinding inflates the layout and keeps the
 * views, initViews fills a keypad with one key per character, and bindListeners wires submit and
 * clear. Keys add their text to the input through onInputClick, and submitCard checks the text and
 * hands it to AccountClient. Device loading and result handling run in callback objects, which
 * reach back through the public fields.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import app.callback.CardActionClickListener;
import app.callback.CardActivationCallback;
import app.callback.CardActivationClickListener;
import app.callback.CardActivationResultCallback;
import app.preplay.AccountClient;
import app.util.SwitchRunnable;
import app.util.UiMessages;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import preplay.DeviceLoader;

/**
 * Card activation: the device's user id is shown, a card code is typed on an on-screen keypad and
 * submitted to the backend (CardActivationResultCallback shows its message; on success the user
 * is reloaded and the screen closes).
 */
public class CardActivationActivity extends BaseActivity {

    public static int DEFAULT_STATE = 0;
    /**
     * Ten digits then 26 capital letters, giving 36 keys in this order in the grid.
     */
    private static final String KEYS = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public TextView deviceIdText;
    public TextView input;
    private View root;

    @Override
    public ViewBinding inflateBinding() {
        // Inflated with no parent. The returned binding is a lambda whose getRoot() gives this
        // view, and deviceIdText and input are public for the callbacks.
        root = getLayoutInflater().inflate(R.layout.activity_card_activation, null, false);
        deviceIdText = root.findViewById(R.id.deviceIdText);
        input = root.findViewById(R.id.input);
        return () -> root;
    }

    @Override
    public void initViews() {
        GridLayout keypad = root.findViewById(R.id.keypad);
        for (int i = 0; i < KEYS.length(); i++) {
            TextView key = (TextView) getLayoutInflater().inflate(R.layout.item_card_key, keypad, false);
            key.setText(String.valueOf(KEYS.charAt(i)));
            // Every key gets the same listener type with action 2; the key's own text carries the
            // character.
            key.setOnClickListener(new CardActivationClickListener(this, 2));
            keypad.addView(key);
        }
        new SwitchRunnable(this, 22).run();
        new DeviceLoader().load(new CardActivationCallback(this));
        // Runs after the loop, so child 0, the key "1", exists and gets the first focus.
        keypad.getChildAt(0).requestFocus();
    }

    @Override
    public void bindListeners() {
        root.findViewById(R.id.submit).setOnClickListener(new CardActionClickListener(this, 0));
        root.findViewById(R.id.clear).setOnClickListener(new CardActionClickListener(this, 1));
    }

    /** Sends the typed card to the backend. */
    public void submitCard() {
        // Trimmed, so a code of only spaces counts as empty and is refused before any request is
        // made.
        String card = input.getText().toString().trim();
        if (card.isEmpty()) {
            UiMessages.showToast(getString(R.string.card_empty));
            return;
        }
        UiMessages.showLoading(this);
        new AccountClient().activateCard(card, new CardActivationResultCallback(this));
    }

    public void clearInput() {
        input.setText("");
    }

    /** A keypad key: its text is added to the card code. */
    public static void onInputClick(CardActivationActivity activity, View view) {
        // Any other view is ignored. append adds at the end, so pressing A and then 7 gives "A7".
        if (view instanceof TextView && !(view instanceof ViewGroup)) activity.input.append(((TextView) view).getText());
    }
}
