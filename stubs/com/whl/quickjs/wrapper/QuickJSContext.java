// Stand-in for the QuickJS wrapper (wang.harlon.quickjs wrapper, com.whl.quickjs.wrapper): its jar has no native
// library here, so this small replacement runs the scripts on Rhino (org.mozilla.javascript 1.7.14).
package com.whl.quickjs.wrapper;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

import java.util.List;

/** One JavaScript context: a Rhino top-level scope. */
public class QuickJSContext {

    final ScriptableObject scope;

    private QuickJSContext() {
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    public static QuickJSContext create() {
        return new QuickJSContext();
    }

    static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    public Object evaluate(String script) {
        return evaluate(script, "script.js");
    }

    public Object evaluate(String script, String fileName) {
        Context cx = enter();
        try {
            // Script errors propagate as Rhino's own exceptions, not as the wrapper's exception
            // type.
            return toJava(cx.evaluateString(scope, script, fileName, 1, null), null);
        } finally {
            Context.exit();
        }
    }

    public JSObject getGlobalObject() {
        return new JSObject(this, scope);
    }

    public JSObject createNewJSObject() {
        Context cx = enter();
        try {
            return new JSObject(this, cx.newObject(scope));
        } finally {
            Context.exit();
        }
    }

    /** JSON.parse inside the context. */
    public JSObject parse(String json) {
        Context cx = enter();
        try {
            Object value = toJava(NativeJSON.parse(cx, scope, json, (cx1, scope1, thisObj, args) -> args[1]), null);
            return value instanceof JSObject ? (JSObject) value : null;
        } finally {
            Context.exit();
        }
    }

    public String stringify(JSObject object) {
        return object.stringify();
    }

    /**
     * Does nothing, and the context keeps working afterwards; the real wrapper frees its native
     * QuickJS context and runtime here.
     */
    public void destroy() {
    }

    /** A Rhino value as the wrapper hands it to Java: JSFunction, JSArray, JSObject, String, Integer/Double, Boolean or null. */
    Object toJava(Object value, Scriptable thisObj) {
        if (value == null || value instanceof Undefined || value == Scriptable.NOT_FOUND) return null;
        if (value instanceof Wrapper) return ((Wrapper) value).unwrap();
        if (value instanceof Function) return new JSFunction(this, (Function) value, thisObj == null ? scope : thisObj);
        if (value instanceof NativeArray) return new JSArray(this, (NativeArray) value);
        if (value instanceof Scriptable) return new JSObject(this, (Scriptable) value);
        if (value instanceof CharSequence) return value.toString();
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE) return (int) d;
            return d;
        }
        return value;
    }

    /** A Java value as Rhino takes it. */
    Object toJs(Context cx, Object value) {
        if (value == null) return null;
        if (value instanceof JSObject) return ((JSObject) value).value;
        if (value instanceof JSCallFunction) {
            JSCallFunction fn = (JSCallFunction) value;
            return new org.mozilla.javascript.BaseFunction() {
                @Override
                public Object call(Context cx1, Scriptable scope1, Scriptable thisObj, Object[] args) {
                    Object[] javaArgs = new Object[args.length];
                    for (int i = 0; i < args.length; i++) javaArgs[i] = toJava(args[i], null);
                    return toJs(cx1, fn.call(javaArgs));
                }
            };
        }
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            Object[] items = new Object[list.size()];
            for (int i = 0; i < items.length; i++) items[i] = toJs(cx, list.get(i));
            return cx.newArray(scope, items);
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) return value;
        return Context.javaToJS(value, scope);
    }
}
