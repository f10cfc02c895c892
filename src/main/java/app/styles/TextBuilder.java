package app.styles;

import java.util.Objects;

/**
 * A small StringBuilder wrapper for messages (create/start, append, toString, concat), with the
 * null checks the dispatchers call.
 */
public final class TextBuilder {

    private final StringBuilder builder;

    private TextBuilder(String text) {
        this.builder = new StringBuilder(String.valueOf(text));
    }

    public static TextBuilder create(String text) {
        return new TextBuilder(text);
    }

    public static TextBuilder start(String text) {
        return new TextBuilder(text);
    }

    public TextBuilder append(String text) {
        builder.append(text);
        return this;
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) sb.append(part);
        return sb.toString();
    }

    /** Fails with NullPointerException when target is null. */
    public static void requireTarget(Object target) {
        Objects.requireNonNull(target);
    }

    /** Fails with NullPointerException when value is null. */
    public static void requireNonNull(Object value) {
        Objects.requireNonNull(value);
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
