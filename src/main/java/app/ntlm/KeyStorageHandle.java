package app.ntlm;

/** Leftover of a library copy: a key storage handle passed through ProviderFactory. */
public interface KeyStorageHandle {
}
