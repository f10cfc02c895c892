package androidx.room;

/** Leftover of a room copy: MultiInstanceInvalidationClient with the fields its runnables touch. */
public class d_2 {
    /** name. */
    public String a;
    /** invalidationTracker. */
    public c_2 b;
    /** clientId. */
    public int d;
    /** observer. */
    public c_2.c_3 e;
    /** service. */
    public b_2 f;
    /** callback. */
    public Object g;
}
