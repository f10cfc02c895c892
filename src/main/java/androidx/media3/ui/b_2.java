/*
 * Extends PlayerControlView with public fields for a popup, a player, adapters and text holders.
 * Nested types point back at the outer view through their this$0 fields. The static and instance
 * hooks take their arguments and return without acting, so callers compile against them but
 * nothing changes. The speed list starts from the shared O0 array.
 */
package androidx.media3.ui;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.media3.common.Tracks;
import androidx.recyclerview.widget.RecyclerView;

import androidx.media3.common.Player;

/**
 * Leftover of the media3 control-layout copies (not a media3 class): PlayerControlView with the
 * private parts that the library-only dispatcher cases and listeners name (settings popup, its
 * margin, adapters and the R8-named hooks). Nothing in the app creates it.
 */
public class b_2 extends PlayerControlView {
    /** The playback speeds offered. */
    public static float[] O0 = {0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};

    public PopupWindow k;
    public int l;
    public Player w0;
    /**
     * Created with the view, so its two-slot e array exists before any sub-text is written.
     */
    public f_3 f = new f_3();
    public RecyclerView.Adapter<?> g;
    public RecyclerView.Adapter<?> i;
    public View O;

    public b_2(Context context) {
        // Only passes the context to PlayerControlView; every field except f stays at its default
        // until a caller sets it.
        super(context);
    }

    /** Fullscreen button click. */
    public static void a(b_2 view) {
    }

    /** Sets the playback speed. */
    public static void b(b_2 view, float speed) {
    }

    /** Updates the progress. */
    public void p() {
    }

    /** Resizes the settings popup. */
    public void s() {
    }

    /** Shows the adapter in the settings popup at the anchor. */
    public void e(RecyclerView.Adapter<?> adapter, View anchor) {
    }

    /** The settings rows' sub-texts. */
    public static final class f_3 {
        /**
         * Fixed at two slots, so only indexes 0 and 1 can be written.
         */
        public String[] e = new String[2];
    }

    /** The audio track list's "auto" row. */
    public static class a_2 {
        /**
         * Starts null; it must be set to the outer view before use.
         */
        public b_2 this$0$;
    }

    /** The text track list's "off" row. */
    public static class i_2 {
        /**
         * Starts null; it must be set to the outer view before use.
         */
        public b_2 this$0$;
    }

    /** A settings row. */
    public static class f_2 extends RecyclerView.ViewHolder {
        public b_2 this$0;
        public RecyclerView.Adapter<?> s;
        /**
         * r and s start null; this holder sets neither.
         */
        public RecyclerView r;

        public f_2(View itemView) {
            super(itemView);
        }
    }

    /** The playback speed list. */
    public abstract static class d_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public b_2 this$0;
        /**
         * Shares O0 itself, not a copy, so changes to O0's elements show here. f indexes into it:
         * f = 3 picks 1f, normal speed.
         */
        public float[] e = O0;
        public int f;
    }

    /** A track list. */
    public static class k_2 {
        public b_2 this$0;

        /** Shows the selected track's name in the settings row. */
        public void r(String trackName) {
        }
    }

    /** One track row: the group, the track's index in it and its name. */
    public static final class j_2 {
        public Tracks.Group a;
        /**
         * b is the track's index within group a, so 0 names the group's first track.
         */
        public int b;
        public String c;
    }
}
