package androidx.leanback.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's row-selection listener: a leanback child-selection listener reporting the selected
 * holder and position through {@link #a}.
 */
public abstract class b0 extends OnChildViewHolderSelectedListener {

    public abstract void a(RecyclerView parent, RecyclerView.ViewHolder child, int position);

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        a(parent, child, position);
    }
}
