/*
 * Pulls the first recognised link out of free text with one regular expression, falling back to
 * the whole text trimmed.
 */
package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the link in a pushed or pasted text ("title https://..." gives the URL).
 */
public final class LinkParser {

    /**
     * One or two slashes may follow the colon, and a link ends at whitespace, a quote or an angle
     * bracket; matching is case-sensitive, so an upper-case scheme isn't found.
     */
    private static final Pattern LINK = Pattern.compile("(https?|rtmp|rtsp|magnet|thunder|ftp|file)://?[^\\s\"'<>]+|magnet:\\?[^\\s\"'<>]+");

    /** The first link in text, or the trimmed text when it holds none. */
    public static String parse(String text) {
        if (text == null) return "";
        Matcher matcher = LINK.matcher(text);
        return matcher.find() ? matcher.group() : text.trim();
    }
}
