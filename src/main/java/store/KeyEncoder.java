/*
 * A single static trim step that turns null into an empty result instead of throwing.
 */
package store;

/**
 * Brings a category name of the site's config to the form of the site's own category names.
 */
public final class KeyEncoder {

    private KeyEncoder() {
    }

    /** The name without surrounding blanks ("" for none). */
    public static String encode(String name) {
        // Only the outer blanks go; for example, " Movies " gives "Movies", and inner spaces and
        // case are kept.
        return name == null ? "" : name.trim();
    }
}
