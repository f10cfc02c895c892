/*
 * Holds no state; value() returns the same constant, 1, on every call.
 */
package checks;

/** Obfuscator leftover: an opaque predicate. */
public final class RuntimeCheck {
    private RuntimeCheck() {
    }

    /** Always positive, so the junk branch that tests it for {@code <= 0} is skipped. */
    public static int value() {
        return 1;
    }
}
