package app.ui;

import android.view.View;

import binding.RootBinding;

/** The binding of the info banner included in a player's video surface container (VodItemBinding variant 0). */
public final class VideoInfoBinding implements RootBinding {
    public final View root;

    public VideoInfoBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
