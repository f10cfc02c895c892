/*
 * One-method contract: the implementer gets the typed password string and decides whether it is
 * accepted.
 */
package app.callback;

/**
 * Checks the password typed in the password dialog (PassDialog, DispatchClickListener kind 18).
 */
public interface PassCallback {
    void checkPass(String pass);
}
