package app.styles;

/** Kotlin's null check (kotlin.jvm.internal.Intrinsics.checkNotNull) under the name a library copy uses. */
public final class Checks {
    private Checks() {}

    /** Throws NullPointerException with the message when value is null. */
    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }
}
