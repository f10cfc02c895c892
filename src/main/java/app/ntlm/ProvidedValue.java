package app.ntlm;

/** Leftover of a library copy: the value that ProviderFactory's builders make. */
public final class ProvidedValue {
}
