package com.example.my.project.authenticator.otp.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** One ad placement of the remote ad configuration: shown or not, and its unit id. */
@Serializable
data class AdModel(
    val show: Boolean = false,
    val adId: String? = null,
)

/**
 * The remote ad configuration ("release_ad_configuration"): one [AdModel] for each placement; a
 * placement missing from the JSON is null.
 */
@Serializable
data class AdIds(
    val interstitialSplash: AdModel? = null,
    val interstitialFragment: AdModel? = null,
    val interstitialOnboarding: AdModel? = null,
    val nativeHome: AdModel? = null,
    val nativeLanguages: AdModel? = null,
    val nativeExit: AdModel? = null,
    val nativeScanner: AdModel? = null,
    val nativeBackup: AdModel? = null,
    val nativeTransferCode: AdModel? = null,
    val nativeOnBoarding: AdModel? = null,
    val nativeVault: AdModel? = null,
    val nativeAddPassword: AdModel? = null,
    val appOpen: AdModel? = null,
) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true; isLenient = true }

        /** Reads the configuration JSON; empty text gives null. Malformed JSON throws. */
        @JvmStatic
        fun parse(text: String): AdIds? = if (text.isBlank()) null else json.decodeFromString(serializer(), text)
    }
}
