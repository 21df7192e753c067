/*
 * Wires the app's dependency graph: each binding is an IndexedProvider that picks its object by an
 * integer index, is wrapped by ProviderCache.cached and is kept by the component as a field.
 * Bindings reach one another through the component, so the repositories get the database through
 * databaseProvider, and the cipher binding calls getOrCreateTotpKey, which reads the key store
 * from binding 4. That method loads the AES key stored under "totp_key" in the Android key store,
 * generating the key on first use.
 */
package app.home

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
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
import home.AppComponent
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import android.content.Context
import androidx.room.Room
import app.crypto.Argon2Hasher
import app.crypto.FirestoreAccountStore
import app.iap.ui.BillingViewModel
import app.sync.PasswordRepository
import app.sync.RemoteConfigLoader
import app.sync.TotpRepository
import com.example.my.project.authenticator.otp.data.database.TotpDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Provider

class TotpKeyProvider(val container: ContextModule) : AppInjector, AppComponent, GraphEntryPoint,
    ChildComponentEntryPoint, ChildBuilderEntryPoint, ManagerEntryPoint {

    val self: TotpKeyProvider = this

    /**
     * This is binding 0; IndexedProvider's database getter reads it, so bindings 1 and 2 build
     * their DAOs from whatever this wrapper returns.
     */
    val databaseProvider: CachedProvider = ProviderCache.cached(IndexedProvider(this, 0))

    val totpRepositoryProvider: CachedProvider = ProviderCache.cached(IndexedProvider(this, 1))

    /**
     * Field order does not follow index order: this is binding 3 and the next field is binding 2,
     * and likewise the cipher (7) comes before the hasher (6); only the index picks the object.
     */
    val accountStoreProvider: CachedProvider = ProviderCache.cached(IndexedProvider(this, 3))

    val passwordRepositoryProvider: CachedProvider = ProviderCache.cached(IndexedProvider(this, 2))

    val keyRepository: CachedProvider = ProviderCache.cached(IndexedProvider(this, 4))

    val remoteConfigLoaderProvider: CachedProvider = ProviderCache.cached(IndexedProvider(this, 5))

    val cipherProvider: CachedProvider = ProviderCache.cached(IndexedProvider(this, 7))

    val hasherProvider: CachedProvider = ProviderCache.cached(IndexedProvider(this, 6))

    /**
     * This is the same wrapper object as billingViewModelProvider below, so both names hand out
     * the same result.
     */
    val providerId8: CachedProvider = ProviderCache.cached(IndexedProvider(this, 8))

    /** The billing view model, one for the process (binding 8). */
    @JvmField
    val billingViewModelProvider: CachedProvider = providerId8

    /** Hilt's builders of the child components: the retained (activity) one and the service one. */
    override fun retainedComponentBuilder() = di.RetainedComponentImpl.Builder(this)

    /**
     * Unlike the retained builder, this one is given no reference to this component.
     */
    override fun serviceComponentBuilder() = di.ServiceComponentImpl.Builder()

    /** No fragment opts out of Hilt's getContext fix. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    companion object {
        @JvmStatic
        fun getOrCreateTotpKey(component: TotpKeyProvider): AesGcmCipher {
            val keyRepository = component.keyRepository.get() as KeyRepository
            // Binding 4 builds a KeyStoreHolder, whose keyStore is used for the alias lookup and
            // the key generation below.
            val keyStore: KeyStore = (keyRepository as KeyStoreHolder).keyStore
            val alias = "totp_key"
            val containsAlias = keyStore.containsAlias(alias)

            var secretKey: SecretKey? = null
            if (containsAlias) {
                val entry = keyStore.getEntry(alias, null)
                // The cast throws ClassCastException if the alias holds an entry that is not a
                // secret key.
                secretKey = (entry as KeyStore.SecretKeyEntry).secretKey
            }
            if (secretKey == null) {
                val instance = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                // This builds a 256-bit AES key for GCM with no padding; turning off randomized
                // encryption lets the caller supply its own IV to the cipher.
                val builder = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                val build = builder.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setKeySize(256)
                    .setRandomizedEncryptionRequired(false)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
                instance.init(build)
                // Because the key is generated in the AndroidKeyStore provider, it is stored under
                // the alias, so later calls take the containsAlias branch instead.
                secretKey = instance.generateKey()
            }
            return AesGcmCipher(secretKey)
        }
    }
}

/**
 * One binding of the app's component [component], chosen by [index]:
 * 0 the Room database, 1 the TOTP repository, 2 the password-vault repository, 3 the cloud account
 * store, 4 the key store (keyRepository), 5 the Remote Config loader, 6 the Argon2 hasher, 7 the
 * AES-GCM cipher under the "totp_key" key, 8 the billing view model.
 */
class IndexedProvider(@JvmField val component: TotpKeyProvider, @JvmField val index: Int) : Provider<Any?> {
    private val context: Context
        get() = component.container.applicationContext

    /**
     * The database is read through the component's databaseProvider rather than by building Room
     * here.
     */
    private val database: TotpDatabase
        get() = component.databaseProvider.get() as TotpDatabase

    /**
     * Indexes outside 0 to 8, such as 9, throw an AssertionError carrying the index.
     */
    override fun get(): Any? = when (index) {
        0 -> Room.databaseBuilder(context, TotpDatabase::class.java, DATABASE_NAME)
            .addMigrations(TotpDatabase.migration7, TotpDatabase.migration8, TotpDatabase.migration9)
            .build()
        1 -> TotpRepository(database.categoryDao())
        2 -> PasswordRepository(database.passwordDao())
        3 -> FirestoreAccountStore()
        4 -> KeyStoreHolder()
        5 -> RemoteConfigLoader(context, FirebaseRemoteConfig.getInstance())
        6 -> Argon2Hasher()
        7 -> TotpKeyProvider.getOrCreateTotpKey(component)
        8 -> BillingViewModel(context)
        else -> throw AssertionError(index)
    }

    companion object {
        const val DATABASE_NAME = "totp_database"
    }
}
