/*
 * resolve ignores its key and returns 0 for every input.
 */
package resources;

/** Stand-in for an obfuscator resource-id decoder: it decodes nothing and returns 0. */
public final class ResourceKey {
    private ResourceKey() {
    }

    public static int resolve(String key) {
        return 0;
    }
}
