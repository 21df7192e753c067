package ads

/**
 * The ad unit ids of every placement: the bundled defaults (string resources) until Remote Config
 * replaces them (RemoteConfigLoader); "" turns a placement off. The names Java code reads are
 * fields; the other names of the same placement read and write those fields.
 */
object AdPlacement {
    @JvmField var interstitialSplash: String = ""
    @JvmField var interstitialFragment: String = ""
    @JvmField var nativeHome: String = ""
    @JvmField var nativeLanguages: String = ""
    @JvmField var nativeExit: String = ""
    @JvmField var nativeScanner: String = ""
    @JvmField var nativeTransferCode: String = ""
    @JvmField var nativeVault: String = ""
    @JvmField var nativeAddPassword: String = ""

    /** Onboarding ("how it works") native ad; also nativeOnBoarding and ONBOARDING. */
    @JvmField var nativePlacement: String = ""
    /** Onboarding interstitial; also interstitialOnboarding. */
    @JvmField var interstitialPlacement: String = ""
    /** App-open ad; also appOpen. */
    @JvmField var appOpenAdUnitId: String = ""
    /** Backup screen's native ad; also nativeBackup. */
    @JvmField var BACKUP: String = ""

    var nativeOnBoarding: String
        get() = nativePlacement
        set(value) { nativePlacement = value }
    var interstitialOnboarding: String
        get() = interstitialPlacement
        set(value) { interstitialPlacement = value }
    var appOpen: String
        get() = appOpenAdUnitId
        set(value) { appOpenAdUnitId = value }
    var nativeBackup: String
        get() = BACKUP
        set(value) { BACKUP = value }

    val ONBOARDING: String get() = nativePlacement
    val IMPORT_EXPORT: String get() = nativeTransferCode
    val LANGUAGE_NATIVE: String get() = nativeLanguages
    val SCANNER: String get() = nativeScanner
    /** The themes screen has no placement of its own: it shows the home screen's native ad. */
    val THEMES: String get() = nativeHome

    /** Overwrites a buffer's whole capacity with zeros, so no secret stays in it (Argon2Hasher). */
    @JvmStatic
    fun clearBuffer(buffer: java.nio.ByteBuffer) {
        val copy = buffer.duplicate()
        copy.clear()
        while (copy.hasRemaining()) {
            copy.put(0.toByte())
        }
    }

    /** Whether [destination], or a graph holding it, has the id [destId] (a menu item's destination). */
    @JvmStatic
    fun isDestination(destination: androidx.navigation.NavDestination, destId: Int): Boolean =
        with(androidx.navigation.NavDestination) { destination.hierarchy.any { it.id == destId } }
}
