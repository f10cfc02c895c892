/*
 * A class that cannot be instantiated; convert ignores its argument and returns an empty string
 * for any input, null included.
 */
package numbers;

/** Stand-in for an obfuscator string decoder: it decodes nothing and returns an empty string. */
public final class NumberText {
    private NumberText() {
    }

    public static String convert(String text) {
        return "";
    }
}
