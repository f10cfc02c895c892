/*
 * Registry builder of ProvidedValue holding a key store handle and a key storage handle; the
 * no-argument constructor leaves both null.
 */
package app.ntlm;

import registry.Registry;

/** Leftover of a library copy: a builder holding the two handles (none for the default). */
public final class ValueBuilder implements Registry.Builder<ProvidedValue> {
    public final KeyStoreHandle keyStore;
    public final KeyStorageHandle keyStorage;

    public ValueBuilder() {
        this(null, null);
    }

    public ValueBuilder(KeyStoreHandle keyStore, KeyStorageHandle keyStorage) {
        this.keyStore = keyStore;
        this.keyStorage = keyStorage;
    }
}
