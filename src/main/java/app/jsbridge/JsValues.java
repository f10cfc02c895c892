/*
 * Converts values before they are passed to a script callback.
 */
package app.jsbridge;

/** Java values as a script callback takes them: JSON objects and arrays as their text, the rest as they are. */
public final class JsValues {

    public static Object convert(Object value) {
        // toString gives the JSON text; null and all other types pass through unchanged.
        if (value instanceof org.json.JSONObject || value instanceof org.json.JSONArray) return value.toString();
        return value;
    }
}
