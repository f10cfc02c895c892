/*
 * Acts only on ON_DESTROY. The first destroy resolves three private InputMethodManager fields by
 * reflection and caches them in statics shared by all instances. Each later destroy reads the
 * served view while holding the manager's handler object. initState is 0 before resolution, 2
 * while resolving or after a missing field, and 1 once all three fields resolve. Resolution is
 * never retried after a 2, so the observer then does nothing.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

import androidx.lifecycle.LifecycleOwner;

// On destroy, clears the input method manager's next served view when its served view is detached.
public final class InputMethodLeakFixer implements androidx.lifecycle.LifecycleEventObserver {
    public static Field handlerField;
    public static int initState;
    public static Field nextServedViewField;
    public static Field servedViewField;
    public Activity activity;

    @Override
    public final void onStateChanged(LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        if (event != androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            return;
        }
        if (initState == 0) {
            try {
                // Set before lookup, so a NoSuchFieldException leaves the state at 2 for good.
                initState = 2;
                Field servedView = InputMethodManager.class.getDeclaredField("mServedView");
                servedViewField = servedView;
                servedView.setAccessible(true);
                Field nextServedView = InputMethodManager.class.getDeclaredField("mNextServedView");
                nextServedViewField = nextServedView;
                nextServedView.setAccessible(true);
                Field handler = InputMethodManager.class.getDeclaredField("mH");
                handlerField = handler;
                handler.setAccessible(true);
                initState = 1;
            } catch (NoSuchFieldException ignored) {
            }
        }
        if (initState == 1) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
            try {
                // A null handler object returns without reading or changing anything.
                Object lock = handlerField.get(inputMethodManager);
                if (lock == null) {
                    return;
                }
                // The check of the served view and the write of the next served view both happen
                // inside one lock on the handler object.
                synchronized (lock) {
                    try {
                        View view = (View) servedViewField.get(inputMethodManager);
                        // Only a served view that exists but is detached leads to the clear. An
                        // attached or absent view returns before isActive() is called.
                        if (view != null && !view.isAttachedToWindow()) {
                            try {
                                nextServedViewField.set(inputMethodManager, null);
                            } catch (IllegalAccessException e) {
                                return;
                            }
                        } else {
                            return;
                        }
                    } catch (IllegalAccessException e) {
                        return;
                    } catch (ClassCastException e) {
                        return;
                    }
                }
                // Called only after the next served view has been cleared.
                inputMethodManager.isActive();
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    /**
     * The activity is kept so that each destroy can look up its input method service.
     */
    public InputMethodLeakFixer(Activity activity) {
        this.activity = activity;
    }
}
