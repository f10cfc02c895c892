/*
 * Subclasses supply createBinding. onCreateView returns the binding's root, and onViewCreated then
 * calls setupListeners, so listeners are attached only after the view hierarchy exists.
 * setupListeners does nothing unless overridden.
 */
package app.danmu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's fragment dialogs: the content is the binding the dialog creates; its
 * listeners are set once the view exists.
 */
public abstract class BaseDialog extends DialogFragment {

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public void setupListeners() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is not kept here, so a subclass that needs it later, for example in
        // setupListeners, must store its own reference inside createBinding.
        return createBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }
}
