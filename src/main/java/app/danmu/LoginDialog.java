/*
 * Inflates the login layout once in the constructor and wraps its views in a hand-written Binding.
 * show wires the positive button, builds a Material dialog around that same root and focuses the
 * account field. submit passes the credentials to AccountClient together with a LoginCallback that
 * holds this dialog, so the callback can later call dismiss.
 */
package app.danmu;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.listener.DispatchClickListener;
import app.preplay.AccountClient;
import androidx.viewbinding.ViewBinding;

/**
 * Signs in with account and password (DispatchClickListener kind 16 checks the lengths, then
 * submits "account|password"); the answer comes to a LoginCallback.
 */
public class LoginDialog {

    public final Activity activity;
    public final Binding binding;
    public AlertDialog dialog;

    public LoginDialog(Activity activity) {
        this.activity = activity;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_login, null, false);
        // The layout's root must be a LinearLayout holding these ids as EditText and TextView
        // views, or the assignments throw ClassCastException.
        this.binding = new Binding((LinearLayout) view, view.findViewById(R.id.accountInput), view.findViewById(R.id.passwordInput),
                view.findViewById(R.id.positive));
    }

    public void show() {
        binding.positive.setOnClickListener(new DispatchClickListener(this, 16));
        // Every show hands the same root view to a new AlertDialog, so show is meant to run once
        // per instance.
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.root).create();
        dialog.show();
        // Focus is requested after show so the field is in a window. Input then starts on the
        // account field.
        binding.accountInput.requestFocus();
    }

    /** Sends "account|password" to the backend. */
    public void submit(String credentials) {
        new AccountClient().login(credentials, new LoginCallback(this));
    }

    public void dismiss() {
        // dialog stays null until show runs, so dismiss before show does nothing.
        if (dialog != null) dialog.dismiss();
    }

    /** The views of dialog_login. */
    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final EditText accountInput;
        public final EditText passwordInput;
        public final TextView positive;

        public Binding(LinearLayout root, EditText accountInput, EditText passwordInput, TextView positive) {
            this.root = root;
            this.accountInput = accountInput;
            this.passwordInput = passwordInput;
            this.positive = positive;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
