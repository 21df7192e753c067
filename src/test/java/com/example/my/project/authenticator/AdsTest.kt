/*
 * Runs the launch, ad and push-message paths under Robolectric with a paused main looper. The
 * first test follows the launcher intent through SplashScreen to MainActivity. It compares the ad
 * unit ids with string resources, checks that no ad frame is visible on four destinations, then
 * taps the cloud-backup row. The second puts a NativeAd in NativeAdManager's shared slot and
 * checks that leaving the account section destroys it and clears the slot. The third builds
 * MyFirebaseMessagingService and checks which delivered messages post notifications.
 */
package com.example.my.project.authenticator

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.credentials.ICredentialManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import ads.AdPlacement
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.example.my.project.authenticator.ui.activities.MainActivity
import com.example.my.project.authenticator.ui.activities.SplashScreen
import com.example.my.project.authenticator.ui.fragments.QRScannerScreen
import com.example.my.project.authenticator.ui.fragments.SettingScreen
import com.example.my.project.authenticator.utils.MyFirebaseMessagingService
import app.ads.NativeAdManager
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.messaging.RemoteMessage
import credentials.DeviceCredentialService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.example.my.project.authenticator.otp.R as OtpR

/** Ads, remote config and push messages on their stand-ins: no ad ever fills. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AdsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun device() = keystore.DeviceKeyStore.install()

    /**
     * Three rounds of 4 s of looper time, each followed by 200 ms of real sleep: 12 s of looper
     * time in all.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); Thread.sleep(200) }

    /**
     * Builds the class named by the intent's component and passes it the intent. It throws if the
     * intent has no explicit component.
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { idle() }

    /** Every ad frame under [view] is either hidden or holds an ad (never an empty or loading frame). */
    private fun assertNoAdFrameShown(view: View) {
        // Only views with the adFrame id are checked; the recursion reaches every descendant.
        if (view.id == R.id.adFrame) assertNotEquals("ad frame shown with no ad", View.VISIBLE, view.visibility)
        if (view is ViewGroup) (0 until view.childCount).forEach { assertNoAdFrameShown(view.getChildAt(it)) }
    }

    @Test
    fun wholeRunShowsNoAdFrame_adsStartAfterConsent_placementsAreTheDefaults_settingsRowBehindAnInterstitialGoesOn() {
        goOnline(app)
        app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LANGUAGE_SHOWN", true).putBoolean("IS_ONBOARDING_SHOWN", true).commit()
        // The cast fails unless the launcher intent opens SplashScreen.
        val splash = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as SplashScreen
        assertEquals(app.getString(OtpR.string.interstitial_splash), AdPlacement.interstitialSplash)
        assertEquals(app.getString(OtpR.string.native_scanner), AdPlacement.nativeScanner)
        assertEquals(app.getString(OtpR.string.app_open_interstitial), AdPlacement.appOpen)
        assertTrue(MobileAds.isInitialized()) // consent is not required here, so ads start
        // The splash may start MainActivity either from itself or through the application context,
        // so both are checked.
        val main = start(shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity) as MainActivity
        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        for (destination in listOf(R.id.homeScreen, R.id.favouritesScreen, R.id.settingsScreen, R.id.qrScannerScreen)) {
            host.navController.navigate(destination)
            idle()
            // Each navigation must land on its destination before the frames are checked.
            assertEquals(destination, host.navController.currentDestination!!.id)
            assertNoAdFrameShown(main.window.decorView)
        }
        // The scanner asked for its ad (the loading placeholder went in) and hid the frame when none came.
        assertEquals(1, (host.childFragmentManager.primaryNavigationFragment as QRScannerScreen).binding.adFrame.childCount)

        // The cloud-backup row waits for an interstitial; with none loaded its follow-up (the sign-in) runs and,
        // with no account on the device, fails.
        ShadowServiceManager.addBinderService(DeviceCredentialService.SERVICE, ICredentialManager::class.java, DeviceCredentialService())
        host.navController.navigate(R.id.settingsScreen)
        idle()
        (host.childFragmentManager.primaryNavigationFragment as SettingScreen).binding.ALLCloudBackup.performClick()
        idle()
        // The sign-in fails with the login_failed_message toast.
        assertEquals(app.getString(R.string.login_failed_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leavingTheBackupScreenDestroysTheSharedAdAndClearsIt_soNoScreenShowsItAgain() {
        app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LANGUAGE_SHOWN", true).putBoolean("IS_ONBOARDING_SHOWN", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The account section must be open before the ad is placed, so leaving it is what clears
        // the ad.
        host.navController.navigate(R.id.account_section)
        idle()
        var destroyed = false
        // A NativeAd with only a headline, whose destroy() records that it was called.
        NativeAdManager.nativeAd = object : NativeAd() {
            override fun getHeadline() = "Ad"
            override fun getBody(): String? = null
            override fun getCallToAction(): String? = null
            override fun getAdvertiser(): String? = null
            override fun getStarRating(): Double? = null
            override fun getMediaContent(): MediaContent? = null
            override fun destroy() { destroyed = true }
        }
        // Popping the back stack leaves the account section.
        host.navController.popBackStack()
        idle()
        assertTrue(destroyed)
        assertNull(NativeAdManager.nativeAd)
    }

    @Test
    fun messageHandedToTheServicePostsItsNotification_anEmptyOneNone() {
        // create() runs the service's onCreate without starting or binding it.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        service.deliver(RemoteMessage("sender", null, RemoteMessage.Notification("New sign-in", "A code was used")))
        Thread.sleep(5) // the service numbers its notifications by the clock
        service.deliver(RemoteMessage("sender", mapOf("title" to "Backup", "body" to "Backup finished"), null))
        // A message with empty data and no notification must post nothing, so exactly the first
        // two pairs are expected.
        service.deliver(RemoteMessage("sender", emptyMap(), null))
        // Each posted notification is reduced to its title and text pair.
        val posted = notifications.allNotifications.map { shadowOf(it).contentTitle.toString() to shadowOf(it).contentText.toString() }
        assertEquals(setOf("New sign-in" to "A code was used", "Backup" to "Backup finished"), posted.toSet())
    }
}
