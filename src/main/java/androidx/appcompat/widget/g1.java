package androidx.appcompat.widget;

/** Leftover of an appcompat copy: TooltipCompatHandler (package-private) under the name the dispatcher cases use. */
public class g1 {
    /** show(fromTouch). */
    public void c(boolean fromTouch) {
    }

    /** hide(). */
    public void a() {
    }
}
