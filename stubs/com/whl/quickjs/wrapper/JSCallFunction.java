// Stand-in for the QuickJS wrapper's JSCallFunction (a Java function that scripts can call); see QuickJSContext.
package com.whl.quickjs.wrapper;

public interface JSCallFunction {
    Object call(Object... args);
}
