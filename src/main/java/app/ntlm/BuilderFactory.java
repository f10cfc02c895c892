/*
 * Creates Registry builders of ProvidedValue, either default or bound to a key store and key
 * storage handle.
 */
package app.ntlm;

import registry.Registry;

/** Leftover of a library copy: makes ProvidedValue builders, by default or from two handles. */
public interface BuilderFactory {
    Registry.Builder<ProvidedValue> createDefault();

    Registry.Builder<ProvidedValue> createWith(KeyStoreHandle keyStore, KeyStorageHandle keyStorage);
}
