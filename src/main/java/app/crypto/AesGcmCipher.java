/*
 * Wraps one AES/GCM cipher with a fixed key. Every encrypt or decrypt call re-initialises the
 * shared Cipher with the caller's IV and a 128-bit tag, then finishes in a single doFinal. Both
 * methods are synchronized because that one mutable Cipher object is state they share.
 */
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class AesGcmCipher {

    public final SecretKey secretKey;
    public final Cipher cipher;

    public AesGcmCipher(SecretKey secretKey) {
        this.secretKey = secretKey;
        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public final synchronized byte[] encrypt(byte[] input, byte[] iv) {
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        try {
            // Setup failures, such as a rejected key or IV, reach the caller as unchecked
            // exceptions.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, spec);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        try {
            return cipher.doFinal(input);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public final synchronized byte[] decrypt(byte[] encryptedData, byte[] iv) {
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        try {
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            // When decrypting, a tag mismatch from altered data, a wrong IV or a wrong key
            // surfaces here as an exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
