/*
 * Builds a fragment's view from a binding: onCreateView tries createBinding, falls back to
 * getBinding and returns the root. Once the view exists, onViewCreated calls initView and then
 * initViews, so both hooks can reach the binding's views.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the home fragments: inflates the fragment's binding, then runs its init hook.
 */
public abstract class BaseFragment extends Fragment {

    /** The binding hook; a fragment overrides this one or {@link #getBinding}. */
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void initView() {
    }

    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewBinding binding = createBinding(inflater, container);
        if (binding == null) binding = getBinding(inflater, container);
        // Either hook must return a binding, because its root is returned as the fragment's view.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViews();
    }
}
