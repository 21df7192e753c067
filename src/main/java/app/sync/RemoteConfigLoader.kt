/*
 * Fills the shared AdPlacement ad unit ids and the Preconditions2 IAP experiment flag, first from
 * bundled string resources and then from Firebase Remote Config values. fetchRemoteConfig starts
 * by applying the resource defaults before it contacts the server, so a failed fetch leaves those
 * defaults in place. After a successful fetch it overwrites the experiment flag and, when an ad
 * configuration string is present, the placement ids. Both methods write global state, so the call
 * that finishes last decides what other code reads.
 */
package app.sync

import ads.AdPlacement
import android.content.Context
import android.util.Log
import com.example.my.project.authenticator.otp.R
import com.example.my.project.authenticator.otp.domain.model.AdIds
import com.example.my.project.authenticator.otp.domain.model.AdModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import common.Preconditions2
import kotlinx.coroutines.tasks.await

class RemoteConfigLoader(
    val context: Context,
    val remoteConfig: FirebaseRemoteConfig) {
    private val TAG = "RemoteConfig"

    suspend fun fetchRemoteConfig() {
        try {
            loadDefaultStrings()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
            // Within this window fetchAndActivate may be served from cached values instead of the
            // server.
            configSettings.setMinimumFetchIntervalInSeconds(43_200L) // 12 hours
            val settings = configSettings.build()
            remoteConfig.setConfigSettingsAsync(settings)
            remoteConfig.fetchAndActivate().await()
        } catch (e: Exception) {
            // Reaching here means the resource defaults set at the top are what other code keeps
            // using.
            e.printStackTrace()
            return
        }

        try {
            val iapVal = remoteConfig.getString("splash_iap_exp")
            // Matching is a case-sensitive substring test with Weekly checked first: "Weekly_v2"
            // and "WeeklyYearly" both give weekly, while "", "weekly" or any other value gives
            // yearly.
            val iapExp = when {
                iapVal.contains("Weekly") -> "weekly"
                iapVal.contains("Yearly") -> "yearly"
                else -> "yearly"
            }
            // The flag is set before the empty-configuration check below, so it applies even when
            // no ad ids come back.
            Preconditions2.iapExperiment = iapExp
            Log.d("RemoteConfigIAPEXP", "IAP experiment value: $iapExp")

            val jsonData = remoteConfig.getString("release_ad_configuration")
            Log.d(TAG, "release ad ids: $jsonData")
            val adIds = AdIds.parse(jsonData)

            // Parsing has already run at this point; an empty string keeps every placement at its
            // resource id.
            if (jsonData.isEmpty()) {
                return
            }

            // Empty when the placement is disabled or has no id
            fun adIdOf(m: AdModel?) =
                if (m?.show == true) m?.adId.orEmpty() else ""

            // If parse returned null, the !! throws before any placement changes, and the catch
            // below keeps all defaults. A placement that is not shown replaces its resource
            // default with an empty id.
            AdPlacement.interstitialSplash = adIdOf(adIds!!.interstitialSplash)
            AdPlacement.interstitialFragment = adIdOf(adIds.interstitialFragment)
            AdPlacement.interstitialOnboarding = adIdOf(adIds.interstitialOnboarding)
            AdPlacement.nativeHome = adIdOf(adIds.nativeHome)
            AdPlacement.nativeLanguages = adIdOf(adIds.nativeLanguages)
            AdPlacement.nativeExit = adIdOf(adIds.nativeExit)
            AdPlacement.nativeScanner = adIdOf(adIds.nativeScanner)
            AdPlacement.nativeBackup = adIdOf(adIds.nativeBackup)
            AdPlacement.nativeTransferCode = adIdOf(adIds.nativeTransferCode)
            AdPlacement.nativeOnBoarding = adIdOf(adIds.nativeOnBoarding)
            AdPlacement.nativeVault = adIdOf(adIds.nativeVault)
            AdPlacement.nativeAddPassword = adIdOf(adIds.nativeAddPassword)
            AdPlacement.appOpen = adIdOf(adIds.appOpen)
        } catch (e: Exception) {
            // A failure partway through leaves the placements assigned so far with remote ids and
            // the rest with resource ids.
            e.printStackTrace()
        }
    }

    /**
     * Resets all thirteen placements and the experiment flag, so each fetch starts from the same
     * baseline.
     */
    fun loadDefaultStrings() {
        AdPlacement.interstitialSplash = context.getString(R.string.interstitial_splash)
        AdPlacement.interstitialFragment = context.getString(R.string.interstitial_fragment)
        AdPlacement.interstitialOnboarding = context.getString(R.string.interstitial_onboarding)
        AdPlacement.nativeHome = context.getString(R.string.native_home)
        AdPlacement.nativeLanguages = context.getString(R.string.native_languages)
        AdPlacement.nativeExit = context.getString(R.string.native_exit)
        AdPlacement.nativeScanner = context.getString(R.string.native_scanner)
        AdPlacement.nativeBackup = context.getString(R.string.native_backup)
        AdPlacement.nativeTransferCode = context.getString(R.string.native_transfer_code)
        AdPlacement.nativeOnBoarding = context.getString(R.string.native_on_boarding)
        AdPlacement.nativeVault = context.getString(R.string.native_vault)
        AdPlacement.nativeAddPassword = context.getString(R.string.native_add_password)
        AdPlacement.appOpen = context.getString(R.string.app_open_interstitial)
        // Same value as the fallback chosen above for unrecognised remote experiment strings.
        Preconditions2.iapExperiment = "yearly"
    }
}
