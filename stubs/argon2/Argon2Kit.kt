// Stand-in for the Argon2 native hasher (a device library): hands on to Bouncy Castle's Argon2
// generator with the parameters the caller passes.
package argon2

import java.nio.ByteBuffer
import org.bouncycastle.crypto.generators.Argon2BytesGenerator
import org.bouncycastle.crypto.params.Argon2Parameters

/** The hash that Argon2 derived, in a direct buffer. */
class Argon2Result(@JvmField val hash: ByteBuffer)

/** Argon2 password hashing (Argon2d, Argon2i, Argon2id), computed by Bouncy Castle's generator. */
class Argon2Kit {
    @JvmField
    val nativeHasher = Hasher()

    class Hasher {
        /**
         * Derives [hashLength] bytes from the password and salt (read from position 0 to their
         * limit). [mode]: 0 Argon2d, 1 Argon2i, 2 Argon2id; [version] 16 or 19 (0x13);
         * [memoryKib] in KiB.
         */
        fun argon2Hash(
            mode: Int, version: Int, password: ByteBuffer, salt: ByteBuffer,
            iterations: Int, memoryKib: Int, parallelism: Int, hashLength: Int,
        ): Argon2Result {
            val type = when (mode) {
                0 -> Argon2Parameters.ARGON2_d
                1 -> Argon2Parameters.ARGON2_i
                2 -> Argon2Parameters.ARGON2_id
                else -> throw IllegalArgumentException("Unknown Argon2 mode $mode")
            }
            val params = Argon2Parameters.Builder(type)
                .withVersion(version)
                .withSalt(bytesOf(salt))
                .withIterations(iterations)
                .withMemoryAsKB(memoryKib)
                .withParallelism(parallelism)
                .build()
            val generator = Argon2BytesGenerator()
            generator.init(params)
            val passwordBytes = bytesOf(password)
            val out = ByteArray(hashLength)
            try {
                generator.generateBytes(passwordBytes, out)
            } finally {
                passwordBytes.fill(0)
            }
            val hash = ByteBuffer.allocateDirect(hashLength).put(out)
            out.fill(0)
            hash.rewind()
            return Argon2Result(hash)
        }

        private fun bytesOf(buffer: ByteBuffer): ByteArray {
            val copy = buffer.duplicate()
            copy.rewind()
            val bytes = ByteArray(copy.remaining())
            copy.get(bytes)
            return bytes
        }
    }
}
