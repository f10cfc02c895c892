// Stand-in for the QuickJS wrapper's JSFunction, backed by a Rhino function; see QuickJSContext.
package com.whl.quickjs.wrapper;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class JSFunction extends JSObject {

    private final Scriptable thisObj;

    JSFunction(QuickJSContext context, Function value, Scriptable thisObj) {
        super(context, value);
        this.thisObj = thisObj;
    }

    /** Calls the function with this set to the object it was read from. */
    public Object call(Object... args) {
        Context cx = QuickJSContext.enter();
        try {
            Object[] jsArgs = new Object[args == null ? 0 : args.length];
            for (int i = 0; i < jsArgs.length; i++) jsArgs[i] = context.toJs(cx, args[i]);
            return context.toJava(((Function) value).call(cx, context.scope, thisObj, jsArgs), null);
        } finally {
            Context.exit();
        }
    }
}
