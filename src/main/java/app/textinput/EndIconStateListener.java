/*
 * Three distinct constant instances with no state, so they can be told apart only by reference.
 */
package app.textinput;

import com.google.android.material.textfield.TextInputLayout;

public final class EndIconStateListener {

    public static final EndIconStateListener PASSWORD_TOGGLE = new EndIconStateListener();
    public static final EndIconStateListener CLEAR_TEXT = new EndIconStateListener();
    public static final EndIconStateListener DROPDOWN = new EndIconStateListener();
}
