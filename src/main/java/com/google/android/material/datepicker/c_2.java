package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import androidx.viewbinding.ViewBinding;

/**
 * The app's binding of the push screen (layout activity_push): e the QR code, h the hint, c close.
 */
public final class c_2 implements ViewBinding {

    public final LinearLayout root;
    public final ImageView e;
    public final TextView h;
    public final TextView c;

    public c_2(LinearLayout root, ImageView code, TextView info, TextView close) {
        this.root = root;
        this.e = code;
        this.h = info;
        this.c = close;
    }

    public static c_2 a(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_push, null, false);
        return new c_2((LinearLayout) view, view.findViewById(R.id.code), view.findViewById(R.id.info), view.findViewById(R.id.close));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
