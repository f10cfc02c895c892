// Stand-in for the QuickJS wrapper's JSArray, backed by a Rhino array; see QuickJSContext.
package com.whl.quickjs.wrapper;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;

public class JSArray extends JSObject {

    JSArray(QuickJSContext context, NativeArray value) {
        super(context, value);
    }

    public int length() {
        return (int) ((NativeArray) value).getLength();
    }

    public Object get(int index) {
        Context.enter();
        try {
            return context.toJava(((NativeArray) value).get(index, value), null);
        } finally {
            Context.exit();
        }
    }
}
