package security

/** The app password's crypto: holds the manager that turns it into the accounts' AES key. */
class PinRepository(@JvmField val cryptoManager: CryptoManager = CryptoManager())
