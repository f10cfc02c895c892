/*
 * Serves only as a namespace for the generic Builder interface; Registry has no members and cannot
 * be instantiated.
 */
package registry;

/** Leftover of a library copy (app.ntlm.ProviderFactory): only its Builder type is named. */
public final class Registry {
    private Registry() {}

    /** Builds a value of type T. */
    public interface Builder<T> {
    }
}
