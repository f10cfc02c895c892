/*
 * Base for backend answers: the shared code and msg fields, plus the Gson parse helper that the
 * subclasses call.
 */
package com.ixtevex.android.tv.lvdou.bean;

import com.google.gson.Gson;

/** The fields every backend answer has: {"code","msg",...}. */
public class AdmAnswer {
    private int code;
    private String msg;

    /** The answer of type in a JSON text, or null when it doesn't parse. */
    static <T> T parse(String str, Class<T> type) {
        // Any exception, including malformed JSON or a type mismatch, becomes null, so callers
        // must null-check before reading code or data.
        try {
            // A fresh Gson is made on every call.
            return new Gson().fromJson(str, type);
        } catch (Exception e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
