/*
 * A string map of keys to URLs, plus a public current field that callers set directly.
 */
package registry;

import java.util.HashMap;

/** URLs registered under a key (the MD5 hex of the URL), and the one in use. */
public class UrlRegistry extends HashMap<String, String> {

    public String current;
}
