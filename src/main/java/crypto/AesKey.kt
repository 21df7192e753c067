package crypto

import javax.crypto.spec.SecretKeySpec

/** The AES key of the encrypted accounts, as derived from the app password. */
class AesKey(@JvmField val key: SecretKeySpec)
