package app.crypto;

/** Leftover cipher-parameters marker of the app.crypto copies. */
public interface CipherParams {
}
