package androidx.lifecycle;

/** Leftover of a lifecycle copy: ProcessLifecycleOwner with the counters its delayed-pause runnable reads. */
public class m_2 {
    /** Companion. */
    public static final b_2 i = new b_2();

    /** startedCounter. */
    public int a;
    /** resumedCounter. */
    public int b;
    /** pauseSent. */
    public boolean c;
    /** stopSent. */
    public boolean d;
    /** registry. */
    public LifecycleRegistry f;

    /** ProcessLifecycleOwner.Companion. */
    public static final class b_2 {
    }
}
