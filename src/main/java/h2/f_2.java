package h2;

/** Leftover of a media3 copy: DrmSessionEventListener with the call DispatchRunnable case 7 makes. */
public interface f_2 {
    /** onDrmKeysRemoved(windowIndex, mediaPeriodId). */
    void K(int windowIndex, q2.w.b_2 mediaPeriodId);

    /** DrmSessionEventListener.EventDispatcher. */
    class a_2 {
        /** windowIndex. */
        public int a;
        /** mediaPeriodId. */
        public q2.w.b_2 b;
    }
}
