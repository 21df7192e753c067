package app.home

import android.security.keystore.KeyGenParameterSpec
import app.builder.ChildBuilderEntryPoint
import app.builder.ChildComponentEntryPoint
import app.context.ContextModule
import app.crypto.AesGcmCipher
import app.crypto.KeyStoreHolder
import app.entry.GraphEntryPoint
import app.manager.ManagerEntryPoint
import app.provider.CachedProvider
import app.provider.ProviderCache
import app.repository.KeyRepository
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class TotpKeyProvider(val container: ContextModule) : AppInjector, AppComponent, GraphEntryPoint,
    ChildComponentEntryPoint, ChildBuilderEntryPoint, ManagerEntryPoint {

    val self: TotpKeyProvider = this

    val providerId0: CachedProvider = ProviderCache.cached(IndexedProvider(this, 0))

    val providerId1: CachedProvider = ProviderCache.cached(IndexedProvider(this, 1))

    val providerId3: CachedProvider = ProviderCache.cached(IndexedProvider(this, 3))

    val providerId2: CachedProvider = ProviderCache.cached(IndexedProvider(this, 2))

    val keyRepository: CachedProvider = ProviderCache.cached(IndexedProvider(this, 4))

    val providerId5: CachedProvider = ProviderCache.cached(IndexedProvider(this, 5))

    val providerId7: CachedProvider = ProviderCache.cached(IndexedProvider(this, 7))

    val providerId6: CachedProvider = ProviderCache.cached(IndexedProvider(this, 6))

    val providerId8: CachedProvider = ProviderCache.cached(IndexedProvider(this, 8))

    companion object {
        @JvmStatic
        fun getOrCreateTotpKey(component: TotpKeyProvider): AesGcmCipher {
            // The repository must also be a KeyStoreHolder, or the cast throws ClassCastException.
            val keyRepository = component.keyRepository.get() as KeyRepository
            val keyStore: KeyStore = (keyRepository as KeyStoreHolder).keyStore
            val alias = "totp_key"
            val containsAlias = keyStore.containsAlias(alias)

            val algorithm = "AES"
            var secretKey: SecretKey? = null
            if (containsAlias) {
                val entry = keyStore.getEntry(alias, null)
                // An alias holding a non-secret entry makes this cast throw rather than fall
                // through to generation.
                secretKey = (entry as KeyStore.SecretKeyEntry).secretKey
            }
            if (secretKey == null) {
                val instance = KeyGenerator.getInstance(algorithm, "AndroidKeyStore")
                // purposes 3 = encrypt | decrypt
                val builder = KeyGenParameterSpec.Builder(alias, 3)
                val blockModes = arrayOf("GCM")
                // GCM in AndroidKeyStore accepts only NoPadding; disabling randomized encryption
                // lets AesGcmCipher supply its own IV.
                val build = builder.setBlockModes(*blockModes)
                    .setKeySize(256)
                    .setRandomizedEncryptionRequired(false)
                    .setEncryptionPaddings("NoPadding")
                    .build()
                instance.init(build)
                // The key is stored under "totp_key", so later calls find the alias and reuse it.
                secretKey = instance.generateKey()
            }
            return AesGcmCipher(secretKey)
        }
    }
}
