package app.task;

/** Leftover of a media3 copy: MediaSourceList with the event listener its forwarder (DispatchRunnable case 1) calls. */
public class z0_2 {
    /** eventListener. */
    public Listener h;

    /** The listener the forwarded events go to. */
    public interface Listener {
        /** onDrmKeysLoaded(windowIndex, mediaPeriodId). */
        void K(int windowIndex, q2.w.b_2 mediaPeriodId);
    }

    /** MediaSourceList.ForwardingEventListener. */
    public static class a_2 {
        public z0_2 this$0;
    }
}
