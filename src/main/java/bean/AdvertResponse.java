/*
 * Holds a numeric result code and an untyped data object, readable only through getters.
 */
package bean;

/**
 * The advertisement list answer after its data is deciphered: {"code","data"}.
 */
public class AdvertResponse {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
