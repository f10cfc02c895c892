package r2;

/** Obfuscator leftover: the static media-period id DispatchRunnable's always-throwing case 9 reads (class-init only). */
public final class a_2 {
    public static q2.w.b_2 k;

    private a_2() {}
}
