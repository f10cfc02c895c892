/*
 * Holds the single TextView of the filter item layout and hands it out as the binding root.
 * inflate inflates that layout without attaching it to the parent, requires the inflated root to
 * exist and be a TextView, and stores that one view in both view fields with variant 1. getRoot
 * and getTextView both return the textView field.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.fsttaf.viq.R;

import java.util.Objects;

public final class FilterItemBinding implements ViewBinding {
    public final int variant;
    public final TextView rootTextView;
    public final TextView textView;

    public TextView getTextView() {
        // Every case, including default, returns textView, so the variant value never changes the
        // result, and rootTextView is not read here.
        switch (variant) {
            case 0: return textView;
            case 1: return textView;
            case 2: return textView;
            case 3: return textView;
            default: return textView;
        }
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0: return getTextView();
            case 1: return getTextView();
            case 2: return getTextView();
            case 3: return getTextView();
            default: return getTextView();
        }
    }

    public FilterItemBinding(TextView textView, TextView view, int variant) {
        this.variant = variant;
        this.textView = textView;
        this.rootTextView = view;
    }

    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.adapter_filter, parent, false);
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws ClassCastException if the layout's root element is not a TextView.
        TextView view = (TextView) rootView;
        return new FilterItemBinding(view, view, 1);
    }

}
