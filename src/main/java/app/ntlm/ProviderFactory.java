/*
 * Supplies Registry builders of ProvidedValue, either a plain ValueBuilder or one bound to a key
 * store and key storage handle.
 */
package app.ntlm;

import registry.Registry;

public final class ProviderFactory implements BuilderFactory {

    @Override
    public final Registry.Builder<ProvidedValue> createDefault() {
        return new ValueBuilder();
    }

    @Override
    public final Registry.Builder<ProvidedValue> createWith(KeyStoreHandle keyStore, KeyStorageHandle keyStorage) {
        return new ValueBuilder(keyStore, keyStorage);
    }
}
