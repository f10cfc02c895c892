/*
 * Holds one mutable static Object; the private constructor prevents instances.
 */
package e2;

/** Leftover of a media3 copy: the class whose static field DispatchRunnable case 5 reads (class-init only). */
public final class p_2 {
    public static Object h0;

    private p_2() {}
}
