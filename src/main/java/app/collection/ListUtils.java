/*
 * Static list helpers; the private constructor prevents instances.
 */
package app.collection;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** The list cut into consecutive pieces of {@code size} (the last may be shorter). */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> parts = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            // Each piece is copied into its own ArrayList, so it stays valid if the source list
            // changes later. For example, 5 items with size 2 give pieces of 2, 2 and 1. An empty
            // list gives no pieces. size must be greater than zero, or the index never advances.
            parts.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return parts;
    }
}
