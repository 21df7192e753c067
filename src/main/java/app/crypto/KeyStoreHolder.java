/*
 * Opens the Android Keystore provider once and exposes it through the keyStore field for
 * KeyStoreAccess. Any failure escapes the constructor unchecked.
 */
package app.crypto;

import java.security.KeyStore;

import keys.KeyStoreAccess;

public final class KeyStoreHolder implements KeyStoreAccess {

    public final KeyStore keyStore;

    public KeyStoreHolder() {
        try {
            KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            // A KeyStore must be loaded before it can be queried; the Android provider takes no
            // stream or password, hence null.
            instance.load(null);
            keyStore = instance;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
