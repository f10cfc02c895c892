package w4;

import androidx.viewbinding.ViewBinding;

/**
 * The app's view-binding type: a binding exposes its root view.
 */
public interface a_2 extends ViewBinding {
}
