// Stand-in for the QuickJS wrapper's JSObject, backed by a Rhino object; see QuickJSContext.
package com.whl.quickjs.wrapper;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** A JavaScript object of one context. */
public class JSObject {

    final QuickJSContext context;
    final Scriptable value;

    JSObject(QuickJSContext context, Scriptable value) {
        this.context = context;
        this.value = value;
    }

    public QuickJSContext getContext() {
        return context;
    }

    public Object getProperty(String name) {
        Context.enter();
        try {
            return context.toJava(ScriptableObject.getProperty(value, name), value);
        } finally {
            Context.exit();
        }
    }

    public void setProperty(String name, Object property) {
        Context cx = QuickJSContext.enter();
        try {
            ScriptableObject.putProperty(value, name, context.toJs(cx, property));
        } finally {
            Context.exit();
        }
    }

    public void setProperty(String name, JSCallFunction function) {
        setProperty(name, (Object) function);
    }

    public String getString(String name) {
        Object property = getProperty(name);
        return property == null ? null : property.toString();
    }

    public JSObject getJSObject(String name) {
        Object property = getProperty(name);
        return property instanceof JSObject ? (JSObject) property : null;
    }

    public JSFunction getJSFunction(String name) {
        Object property = getProperty(name);
        return property instanceof JSFunction ? (JSFunction) property : null;
    }

    /** JSON.stringify of this object. */
    public String stringify() {
        Context cx = QuickJSContext.enter();
        try {
            Object json = NativeJSON.stringify(cx, context.scope, value, null, null);
            return json == null ? null : json.toString();
        } finally {
            Context.exit();
        }
    }

    /**
     * Frees nothing here, because the garbage collector owns the Rhino object; the real wrapper
     * releases its native QuickJS reference.
     */
    public void release() {
    }

    @Override
    public String toString() {
        return stringify();
    }
}
