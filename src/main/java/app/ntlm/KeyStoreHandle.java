package app.ntlm;

/** Leftover of a library copy: a key store handle passed through ProviderFactory. */
public interface KeyStoreHandle {
}
