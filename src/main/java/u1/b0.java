/*
 * Holds one mutable static int, a_5, for other code to read; this class never sets it.
 */
package u1;

/** Leftover of a media3 copy: the class whose static field the event-dispatch cases read (class-init only). */
public final class b0 {
    public static int a_5;

    private b0() {}
}
