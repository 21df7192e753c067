/*
 * Derives a fixed-length key from a password and salt with Argon2 through a native binding. Both
 * inputs are first copied into direct buffers, and those buffers are handed to
 * AdPlacement.clearBuffer once hashing ends, whether it succeeded or threw.
 */
package app.crypto;

import ads.AdPlacement;

import argon2.Argon2Kit;
import argon2.Argon2Result;

import java.nio.ByteBuffer;

public final class Argon2Hasher {

    public final int iterations = 8;
    /**
     * Memory cost in KiB: 32768 KiB is 32 MiB per hash.
     */
    public final int memoryKib = 32768;
    public final int hashLength = 32;
    public final Argon2Kit argon2Kit = new Argon2Kit();

    public final byte[] deriveKey(byte[] password, byte[] salt) {
        int iterations = this.iterations;
        int memoryKib = this.memoryKib;
        int hashLength = this.hashLength;
        Argon2Kit kit = argon2Kit;
        final ByteBuffer passwordBuffer = ByteBuffer.allocateDirect(password.length).put(password);
        ByteBuffer saltBuffer = ByteBuffer.allocateDirect(salt.length).put(salt);
        Argon2Result argon2Result;
        try {
            // Argon2id, version 0x13, parallelism 1
            argon2Result = kit.nativeHasher.argon2Hash(2, 19, passwordBuffer, saltBuffer, iterations, memoryKib, 1, hashLength);
        } catch (Throwable e) {
            AdPlacement.clearBuffer(passwordBuffer);
            AdPlacement.clearBuffer(saltBuffer);
            // The error is rethrown unchanged, but only after both input buffers have been
            // cleared.
            throw e;
        }
        AdPlacement.clearBuffer(passwordBuffer);
        AdPlacement.clearBuffer(saltBuffer);
        ByteBuffer hashBuffer = argon2Result.hash;
        byte[] hash = new byte[hashBuffer.capacity()];
        // The output length follows the returned buffer's capacity. rewind resets the position to
        // zero so get copies from the first byte.
        hashBuffer.rewind();
        hashBuffer.get(hash);
        return hash;
    }
}
