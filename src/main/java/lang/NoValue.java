package lang;

/** Kotlin's Unit under the name the androidx.activity copies use: the one "no value" result. */
public final class NoValue {
    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {}
}
