/*
 * Checks the home tab under Robolectric with a paused main looper. Each test starts MainActivity
 * past the language and onboarding screens, adds categories and TOTP accounts through the home
 * view model, then reads what the RecyclerViews show. Codes on screen are compared with
 * OtpHelpers.computeTotp for the same seeds and algorithms. Saving and the countdown run off the
 * main thread, so assertShown polls until the rows match. rows() lays a list out first so each
 * adapter position has a bound view holder.
 */
package com.example.my.project.authenticator

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.data.db.CategoryRow
import app.otp.OtpHelpers
import app.ui.adapters.AccountViewHolder
import app.ui.adapters.CategoryViewHolder
import com.example.my.project.authenticator.ui.activities.MainActivity
import com.example.my.project.authenticator.ui.fragments.HomeFragment
import kotlinx.coroutines.runBlocking
import org.apache.commons.codec.binary.Base32
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The home tab: saved accounts with their live codes and countdown, search, the category chips, copy; the empty tab's add buttons. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun device() = keystore.DeviceKeyStore.install()

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(200) }

    /** Lets the app run (its database and timer threads too) until the list shows [names], for at most a minute. */
    private fun assertShown(home: HomeFragment, vararg names: String) {
        // Up to 60 rounds of one second of looper time plus 200 ms of sleep. runCatching counts a
        // list not yet bound, where a holder lookup or cast throws, as not matching yet.
        for (i in 0 until 60) {
            if (runCatching { shown(home).keys == names.toSet() }.getOrDefault(false)) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(200)
        }
        // Repeated outside the loop so a timeout fails with both name sets in its message.
        assertEquals(names.toSet(), shown(home).keys)
    }

    private fun start(): NavHostFragment {
        app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LANGUAGE_SHOWN", true).putBoolean("IS_ONBOARDING_SHOWN", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
    }

    private fun rows(list: RecyclerView): List<RecyclerView.ViewHolder> {
        layOut(list)
        // The !! fails if a position has no view holder even after layout.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!! }
    }

    /** The accounts the list shows: name to its code and seconds left, as the rows show them. */
    private fun shown(home: HomeFragment) = rows(home.binding.accountData).map { it as AccountViewHolder }
        .associate { it.binding.accountName.text.toString() to (it.binding.accountCode.text.toString() to it.binding.accountTimer.text.toString()) }

    /**
     * single() fails unless exactly one chip carries the given name.
     */
    private fun chip(home: HomeFragment, name: String) = rows(home.binding.categoriesAccount).map { it as CategoryViewHolder }
        .single { (it.binding.title as TextView).text == name }.itemView

    /** The code is RFC 6238's for [base32] now, or for the step just before when a new one is due. */
    private fun assertCode(base32: String, sha: String, shown: String) {
        val now = System.currentTimeMillis()
        // computeTotp returns a number, so leading zeros are restored; for example, 12345 becomes
        // 012345. The second candidate, 3 s earlier, keeps a code that was shown just before the
        // step changed valid.
        val codes = listOf(now, now - 3000).map { OtpHelpers.computeTotp(Base32().decode(base32), it, sha, "TOTP").toString().padStart(6, '0') }
        // Spaces that the row puts into the code are removed before comparing.
        assertTrue("$shown not in $codes", shown.replace(" ", "") in codes)
    }

    @Test
    fun twoSavedAccountsShowLiveCodes_searchChipAndCopyNarrowThem() {
        val host = start()
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        val vm = home.viewModel
        listOf("Default", "Work", "Family").forEach { vm.addCategory(CategoryRow(0, it)); Thread.sleep(300) }
        runBlocking {
            // A 16-character Base32 seed with SHA1 and a 32-character one with SHA256, each saved
            // under a different category.
            vm.addTotp("alice@work", "JBSWY3DPEHPK3PXP", "Acme", "Work", "SHA1", "TOTP", "")
            vm.addTotp("bob@home", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", "Bank", "Family", "SHA256", "TOTP", "")
        }
        assertShown(home, "alice@work", "bob@home")
        val before = shown(home)
        assertCode("JBSWY3DPEHPK3PXP", "SHA1", before.getValue("alice@work").first)
        assertCode("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", "SHA256", before.getValue("bob@home").first)
        val left = before.getValue("alice@work").second.toInt()
        // floorMod over 30 lets the row lag or lead the view model by one second across the wrap.
        // For example, shown 1 while remainingSeconds() is 2 gives floorMod(-1, 30) = 29.
        assertTrue("$left", Math.floorMod(left - vm.remainingSeconds(), 30) in setOf(0, 1, 29))
        // Over two seconds of real time plus idling gives the timer time to tick, so the countdown
        // text must have changed.
        Thread.sleep(2100)
        idle()
        assertNotEquals(before.getValue("alice@work").second, shown(home).getValue("alice@work").second)

        // Typing ali leaves only the matching account, and closing the search brings both back.
        home.binding.ivSearchView.performClick()
        home.binding.searchView.setText("ali")
        assertShown(home, "alice@work")
        home.binding.ivCloseSearch.performClick()
        assertShown(home, "alice@work", "bob@home")

        // The Family chip narrows the list to its one account. Default shows both accounts,
        // although neither was saved under it.
        chip(home, "Family").performClick()
        assertShown(home, "bob@home")
        chip(home, "Default").performClick()
        assertShown(home, "alice@work", "bob@home")

        // A long press selects the row; the copy button then puts that row's code, without spaces,
        // on the clipboard.
        rows(home.binding.accountData).map { it as AccountViewHolder }.single { it.binding.accountName.text == "bob@home" }.itemView.performLongClick()
        idle()
        val code = shown(home).getValue("bob@home").first.replace(" ", "")
        home.binding.ivCopy.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The floating button opens the add menu with its two entries.
        home.binding.faButton.performClick()
        assertEquals(View.VISIBLE, home.binding.llAddMenu.visibility)
        assertEquals(listOf("Scan a QR code", "Enter a setup key"), listOf(home.binding.ivScanQR, home.binding.ivEnterKey).map { (it as TextView).text.toString() })
    }

    @Test
    fun emptyTabOffersScanAndEnterKey_eachOpensItsScreen() {
        val host = start()
        var home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        // With no saved account the placeholder is shown, offering the same two ways to add one,
        // each leading to its own destination.
        assertEquals(View.VISIBLE, home.binding.llPlaceHolderLayout.visibility)
        assertEquals("Scan a QR code", home.binding.tvPlaceHolderScan.text.toString())
        assertEquals("Enter a setup key", home.binding.tvPlaceHolderEnter.text.toString())

        home.binding.tvPlaceHolderScan.performClick()
        idle()
        assertEquals(R.id.qrScannerScreen, host.navController.currentDestination!!.id)
        host.navController.popBackStack(R.id.homeScreen, false)
        idle()
        home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        home.binding.tvPlaceHolderEnter.performClick()
        idle()
        assertEquals(R.id.quick_start, host.navController.currentDestination!!.id)
    }
}
