/*
 * Drives the premium and free-trial purchase screens and the billing view model under Robolectric
 * with a paused main looper, so each step is followed by idle() to run queued main-thread work.
 * main() marks language and onboarding as shown before building MainActivity. navigate() then
 * moves the NavHostFragment to a destination and returns the fragment it shows, and opened()
 * checks and builds the activity a click started. Purchases are handed straight to the billing
 * client through updatePurchasesForTest. Outcomes are read from AdsState.isPremium(), the view
 * model's purchasesFlow and the client's log count.
 */
package com.example.my.project.authenticator

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.totp.AdsState
import billing.BillingResponses
import com.android.billingclient.api.Purchase
import com.example.my.project.authenticator.di.Authenticator
import com.example.my.project.authenticator.ui.activities.MainActivity
import com.example.my.project.authenticator.ui.activities.iap.FreeTrialActivity
import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity
import com.example.my.project.authenticator.ui.fragments.QRScannerScreen
import com.example.my.project.authenticator.ui.fragments.SettingScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Premium and free-trial screens on the billing stand-in, which finds no billing service: premium stays off. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PremiumTest {
    /**
     * The application is typed as Authenticator so the tests can reach its billingViewModel and
     * the client inside it.
     */
    private val app = ApplicationProvider.getApplicationContext<Authenticator>()

    /**
     * Runs before each test, so the key store is in place before any activity is built.
     */
    @Before
    fun device() = keystore.DeviceKeyStore.install()

    /**
     * Three rounds, each advancing the paused looper by two seconds and then sleeping 200 ms of
     * real time, so work finishing on other threads can post back and be run in a later round.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(200) }

    private fun main(): MainActivity {
        // commit() writes synchronously, so both flags are stored before MainActivity is built and
        // reads them.
        app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LANGUAGE_SHOWN", true).putBoolean("IS_ONBOARDING_SHOWN", true).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /**
     * single() fails the test if MainActivity holds no NavHostFragment or more than one.
     */
    private fun host(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    private fun navigate(main: MainActivity, id: Int): Any {
        host(main).navController.navigate(id)
        idle()
        // The primary navigation fragment is the destination now on screen; the !! fails the test
        // if navigation left none.
        return host(main).childFragmentManager.primaryNavigationFragment!!
    }

    private fun <T : Activity> opened(from: Activity, type: Class<T>): T {
        // nextStartedActivity pops the oldest launch from this activity not yet read, so each call
        // consumes one; if nothing was started it is null and the next line throws.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Builds the activity from the very intent that was started, so its extras, such as the
        // backup mark, reach it.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /**
     * Builds a Purchase from raw JSON with an empty signature; state is the raw purchaseState
     * number, 0 or 4 in the tests below.
     */
    private fun purchase(state: Int, acknowledged: Boolean) =
        Purchase("""{"productId":"yearly_sub","purchaseToken":"token-1","purchaseState":$state,"acknowledged":$acknowledged}""", "")

    @Test
    fun premiumFromSettingsSwapsPlans_buyingFails_closing_andAccountRowOpensItForBackup() {
        val main = main()
        val settings = navigate(main, R.id.settingsScreen) as SettingScreen
        settings.binding.mainLocalBackup.performClick()
        // With premium off, the local backup row launches the premium screen.
        val premium = opened(main, PremiumActivity::class.java)
        val b = premium.binding
        // The yearly plan is chosen first; the monthly card swaps both icons and the text.
        assertEquals(app.getString(R.string.yearly_plan_info), b.planInfoText.text.toString())
        // createdFromResId names the drawable resource the icon came from, so the radio state is
        // checked by resource id rather than by pixels.
        assertEquals(R.drawable.ic_radio_on, shadowOf(b.secondPlanIcon.drawable).createdFromResId)
        assertEquals(R.drawable.ic_radio_off, shadowOf(b.firstPlanIcon.drawable).createdFromResId)
        b.firstPlanCard.performClick()
        assertEquals(app.getString(R.string.monthly_plan_info), b.planInfoText.text.toString())
        assertEquals(R.drawable.ic_radio_on, shadowOf(b.firstPlanIcon.drawable).createdFromResId)
        assertEquals(R.drawable.ic_radio_off, shadowOf(b.secondPlanIcon.drawable).createdFromResId)
        assertTrue(b.firstPlanCard.isChecked && !b.secondPlanCard.isChecked)

        // The store sent no product: buying says so and premium stays off.
        b.root.findViewById<View>(R.id.tvContinue).performClick()
        // The buy attempt goes through the billing client asynchronously, so the looper must run
        // before the toast is read.
        idle()
        assertEquals(app.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast())
        // selectedProduct stays null because no product details came back.
        assertNull(premium.selectedProduct)
        assertFalse(AdsState.isPremium())
        b.backIcon.performClick()
        // The back icon finishes the activity.
        assertTrue(premium.isFinishing)

        // The account row (not premium) opens it too, marked as coming from the backup.
        settings.binding.googleDriveAllowed.performClick()
        // opened() already consumed the first PremiumActivity launch, so this reads the second
        // one, started by the account row.
        assertTrue(opened(main, PremiumActivity::class.java).isFromBackup)
    }

    @Test
    fun freeTrialShowsItsPlan_buyingFails_closingGoesHome() {
        // Only the language flag is set here, since FreeTrialActivity is built directly rather
        // than through MainActivity.
        app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit().putBoolean("IS_LANGUAGE_SHOWN", true).commit()
        // isFirstTime is sent as a launch extra; with it set, closing the trial screen starts
        // MainActivity, as checked below.
        val trial = Robolectric.buildActivity(FreeTrialActivity::class.java,
            android.content.Intent(app, FreeTrialActivity::class.java).putExtra("isFirstTime", true)).setup().get()
        idle()
        trial.binding.root.findViewById<View>(R.id.tvContinue).performClick()
        idle()
        assertEquals(app.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(AdsState.isPremium())
        trial.binding.backIcon.performClick()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(trial).nextStartedActivity.component!!.className)
    }

    @Test
    fun purchaseHandedInByTheStoreTurnsPremiumOn_andTheScannerAsksForNoAd() {
        goOnline(app)
        val main = main()
        val client = app.billingViewModel.billingClient
        // An OK response carrying a purchase with state 0 that is already acknowledged is enough
        // to turn premium on.
        client.updatePurchasesForTest(BillingResponses.ok, listOf(purchase(0, true)))
        idle()
        assertTrue(AdsState.isPremium())
        val scanner = navigate(main, R.id.qrScannerScreen) as QRScannerScreen
        // With premium on, the scanner hides its ad frame and nothing has been added to it.
        assertEquals(View.GONE, scanner.binding.adFrame.visibility)
        assertEquals(0, scanner.binding.adFrame.childCount)
    }

    @Test
    fun purchaseResults_onlyAPurchaseMakesPremium_anUnacknowledgedOneIsAcknowledged() {
        // main() is called only to start the app; the returned activity is not needed.
        main()
        val vm = app.billingViewModel
        val client = vm.billingClient
        // Cancelled (1) and error (6): nothing changes, premium stays off.
        client.updatePurchasesForTest(BillingResponses.a(1, "User canceled"), null)
        // An error response carries a purchase list, yet the list is not published and premium
        // stays off.
        client.updatePurchasesForTest(BillingResponses.internalError, listOf(purchase(0, false)))
        idle()
        // purchasesFlow is still null after both failing responses.
        assertNull(vm.purchasesFlow.value)
        assertFalse(AdsState.isPremium())
        // Purchased and acknowledged: premium, and no acknowledgement is asked for.
        val logs = client.logs.size
        client.updatePurchasesForTest(BillingResponses.ok, listOf(purchase(0, true)))
        idle()
        assertTrue(AdsState.isPremium())
        assertEquals(logs, client.logs.size)
        // Pending and not acknowledged: the code asks the store to acknowledge it, which fails without a service.
        client.updatePurchasesForTest(BillingResponses.ok, listOf(purchase(4, false)))
        idle()
        // The flow now holds exactly the pending purchase, whose JSON still reads purchaseState 4.
        assertEquals(4, vm.purchasesFlow.value!!.single().c.getInt("purchaseState"))
        // Exactly one log entry more than the baseline: the acknowledgement request for the
        // unacknowledged purchase.
        assertEquals(logs + 1, client.logs.size)
    }
}
