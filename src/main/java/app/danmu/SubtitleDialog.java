/*
 * A DialogFragment whose whole view is one focusable text button built in code. The click is
 * handled through DispatchClickListener, and sheet gives that path a way to close the fragment.
 */
package app.danmu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fsttaf.viq.R;

import app.listener.DispatchClickListener;

/**
 * The external-subtitle sheet: its button (DispatchClickListener 22) hands over to the listener,
 * or opens a document picker whose result comes back here (request 9999); the sheet then closes.
 */
public class SubtitleDialog extends DialogFragment {

    public interface Listener {
        void onSubtitleClick(SubtitleDialog dialog);
    }

    /** Closes the sheet. */
    public interface Sheet {
        void close();
    }

    /**
     * Set by the host before any click. It is a plain field, not saved in the fragment's state, so
     * it is null after the fragment is recreated.
     */
    public Listener listener;
    /**
     * dismissAllowingStateLoss still closes the sheet after the host's state has been saved, e.g.
     * when the picker result arrives late.
     */
    public final Sheet sheet = this::dismissAllowingStateLoss;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView button = new TextView(inflater.getContext());
        button.setFocusable(true);
        button.setPadding(24, 24, 24, 24);
        button.setText(R.string.subtitle_pick);
        // The listener gets this fragment, so it can reach listener and sheet.
        button.setOnClickListener(new DispatchClickListener(this, 22));
        return button;
    }
}
