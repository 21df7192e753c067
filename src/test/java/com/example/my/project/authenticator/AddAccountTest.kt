/*
 * Drives the whole app under Robolectric with a paused main looper. Each test starts MainActivity
 * with the language and onboarding flags already committed, reaches the add screen through the nav
 * host, fills its inputs and clicks, then checks the home list's card states, the sheets, the
 * toasts and the stored keys. Saves and the home list's one-second timer finish later, so checks
 * that depend on them go through waitFor; idle() is used where only queued main-thread work has to
 * run. start() must run before every other helper, because it sets host and vm.
 */
package com.example.my.project.authenticator

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Spinner
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.auth.coroutines.HomeViewModel
import app.otp.OtpHelpers
import app.totp.TotpCardState
import app.ui.adapters.AccountViewHolder
import com.example.my.project.authenticator.otp.domain.entities.EncryptedTotpKey
import com.example.my.project.authenticator.ui.activities.MainActivity
import com.example.my.project.authenticator.ui.fragments.AccountsDetails
import com.example.my.project.authenticator.ui.fragments.HomeFragment
import org.apache.commons.codec.binary.Base32
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Adding a key by hand (issuer, algorithm, type, a new category), then renaming it (its edit sheet, which shows its
 * code and refuses an empty name), moving and deleting it from the home tab; the add screen's refusals.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AddAccountTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: NavHostFragment
    /**
     * Set by start(): the home fragment's view model, whose repository stored() reads.
     */
    private lateinit var vm: HomeViewModel

    @Before
    fun device() = keystore.DeviceKeyStore.install()

    /**
     * Five rounds of 2 s of looper time, each followed by 200 ms of real sleep so other threads
     * can post their results: about 10 s of looper time and 1 s of wall time in all.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(200) }

    /** Lets the app run (its database and timer threads too) until [done], for at most a minute. */
    private fun waitFor(done: () -> Boolean) {
        // The deadline is wall-clock time, not looper time.
        val end = System.currentTimeMillis() + 60_000
        // runCatching counts a check that throws (no matching card yet, or another fragment on top
        // so the cast fails) as not done. The loop never fails by itself: at the deadline it just
        // returns, and the assertion after it reports the failure.
        while (System.currentTimeMillis() < end && !runCatching(done).getOrDefault(false)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(200)
        }
    }

    private fun start() {
        // commit() writes synchronously, so both flags are in place before MainActivity is built.
        app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LANGUAGE_SHOWN", true).putBoolean("IS_ONBOARDING_SHOWN", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // single() fails the test unless the activity holds exactly one NavHostFragment.
        host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        vm = home().viewModel
    }

    /**
     * The cast throws whenever another destination is showing.
     */
    private fun home() = host.childFragmentManager.primaryNavigationFragment as HomeFragment

    /** The add screen, filled in. */
    private fun details(name: String, secret: String, issuer: String = ""): AccountsDetails {
        // idle() lets the fragment and its binding be created before the fields are set.
        host.navController.navigate(R.id.quick_start)
        idle()
        val details = host.childFragmentManager.primaryNavigationFragment as AccountsDetails
        details.binding.accountNameInput.setText(name)
        details.binding.issuerInput.setText(issuer)
        details.binding.secretKeyInput.setText(secret)
        return details
    }

    /**
     * Calls the spinner's listener directly, with a null view and the position doubling as the id.
     * It throws if the screen set no listener.
     */
    private fun choose(spinner: Spinner, position: Int) = spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, position.toLong())

    /** Saves through the new-category sheet, as a new category named [name]. */
    private fun saveInNewCategory(details: AccountsDetails, name: String) {
        details.binding.newCategory.performClick()
        // The newCategory click opens a dialog; the latest dialog is taken to be that sheet.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.groupNameInput).setText(name)
        sheet.findViewById<View>(R.id.saveGroup).performClick()
        // Saving the sheet also saves the account and goes back home, which the first test
        // asserts.
        idle()
    }

    private fun stored(): List<EncryptedTotpKey> {
        var keys: List<EncryptedTotpKey> = emptyList()
        // The query runs on its own thread. join() makes the write to keys visible before it is
        // returned.
        thread { @Suppress("UNCHECKED_CAST") run { keys = vm.repository.queryByEmail("") as List<EncryptedTotpKey> } }.join()
        return keys
    }

    private fun card(name: String): TotpCardState {
        // Saves reach the adapter asynchronously, so this waits. single() then fails if two cards
        // share the name.
        waitFor { home().accountAdapter.accounts.any { it.name == name } }
        return home().accountAdapter.accounts.single { it.name == name }
    }

    /** The row of [name] on the home list. */
    private fun row(name: String): View {
        card(name)
        val list = home().binding.accountData
        layOut(list)
        // Every adapter position must have a bound holder, so the list has to be fully laid out.
        // The row is matched by its shown name text.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as AccountViewHolder }
            .single { it.binding.accountName.text == name }.itemView
    }

    /** Long-clicks the row of [name], which selects it. */
    private fun select(name: String) {
        row(name).performLongClick()
        idle()
    }

    /** Taps the row of [name]: its edit sheet opens. */
    private fun sheet(name: String): Dialog {
        row(name).performClick()
        idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun assertTotp(base32: String, sha: String, code: Int) {
        val now = System.currentTimeMillis()
        // The code passes if it is the TOTP at now or 3 s earlier, which covers a step boundary. A
        // code made at 59.5 s and checked at 60.2 s is step 1; now gives step 2, but 57.2 s gives
        // step 1, so it matches.
        assertTrue(code in listOf(now, now - 3000).map { OtpHelpers.computeTotp(Base32().decode(base32), it, sha, "TOTP") })
    }

    @Test
    fun keyAddedByHandIsOnHome_renamedMovedThenDeletedAfterAsking() {
        start()
        val first = details("alice@example.com", "JBSWY3DPEHPK3PXP", "Acme")
        choose(first.binding.primaryOption, 1) // SHA256
        saveInNewCategory(first, "Work")
        assertEquals(R.id.homeScreen, host.navController.currentDestination!!.id)
        val alice = card("alice@example.com")
        // The name typed into the new-category sheet becomes the card's category.
        assertEquals(listOf("Acme", "SHA256", "TOTP", "Work"), listOf(alice.issuer, alice.cryptography, alice.type, alice.category))
        assertTotp("JBSWY3DPEHPK3PXP", "SHA256", alice.oneTimeCode)

        val second = details("bob@example.com", "GEZDGNBVGY3TQOJQ")
        choose(second.binding.secondaryOption, 1) // HOTP
        saveInNewCategory(second, "Home")
        val hotp = OtpHelpers.computeHotp("GEZDGNBVGY3TQOJQ", "SHA1", 0)
        // The HOTP code for counter 0 shows only after a timer tick.
        waitFor { home().accountAdapter.accounts.single { it.name == "bob@example.com" }.oneTimeCode == hotp } // the home list's timer ticks each second
        assertEquals(hotp, card("bob@example.com").oneTimeCode)

        var sheet = sheet("alice@example.com")
        // The sheet's code text may contain spaces; they are stripped before parsing.
        assertTotp("JBSWY3DPEHPK3PXP", "SHA256", sheet.findViewById<TextView>(R.id.codeText).text.toString().replace(" ", "").toInt())
        sheet.findViewById<EditText>(R.id.nameInput).setText("")
        // An empty name is refused with the enter_name toast and the sheet stays open.
        sheet.findViewById<View>(R.id.renameAction).performClick()
        assertEquals(app.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)
        sheet.findViewById<EditText>(R.id.nameInput).setText("alice@acme.com")
        sheet.findViewById<View>(R.id.renameAction).performClick()
        assertFalse(sheet.isShowing)
        // Selecting by the new name also shows that the rename reached the list.
        select("alice@acme.com")
        home().binding.ivEdit.performClick()
        val edit = ShadowAlertDialog.getLatestAlertDialog()
        // The edit dialog's content view is the category spinner; single() fails if the category
        // is missing or appears twice.
        val category = shadowOf(edit).view as Spinner
        category.setSelection((0 until category.count).single { category.getItemAtPosition(it) == "Home" })
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { home().accountAdapter.accounts.single { it.name == "alice@acme.com" }.category == "Home" }
        val moved = card("alice@acme.com")
        // An unchanged id and a count of 2 show that the move updated the same record instead of
        // adding one.
        assertEquals(listOf(alice.id, "Acme", "SHA256", "TOTP", "Home"), listOf(moved.id, moved.issuer, moved.cryptography, moved.type, moved.category))
        assertTotp("JBSWY3DPEHPK3PXP", "SHA256", moved.oneTimeCode)
        assertEquals(2, home().accountAdapter.accounts.size)

        select("alice@acme.com")
        home().binding.ivDelete.performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(ask.isShowing)
        // Both keys are still stored while the confirmation dialog is open.
        assertEquals(2, stored().size)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { home().accountAdapter.accounts.map { it.name } == listOf("bob@example.com") }
        assertEquals(listOf("bob@example.com"), home().accountAdapter.accounts.map { it.name })
        assertEquals(listOf("bob@example.com"), stored().map { it.name })

        sheet = sheet("bob@example.com")
        // Deleting from the sheet also asks first, then closes the sheet and empties storage.
        sheet.findViewById<View>(R.id.deleteAction).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(sheet.isShowing)
        waitFor { stored().isEmpty() }
        assertEquals(0, stored().size)
    }

    @Test
    fun emptyNameBadSecretAndRepeatAreRefusedWithTheirMessage_addingNothing() {
        start()
        // An empty name is refused with the enter_name toast.
        details("", "JBSWY3DPEHPK3PXP").binding.saveButton.performClick()
        idle()
        assertEquals(app.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast())
        // A secret with characters outside Base32 is refused with save_failed and nothing is
        // stored.
        details("alice", "NOT-BASE32!").binding.saveButton.performClick()
        idle()
        assertEquals(app.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(0, stored().size)

        details("alice", "JBSWY3DPEHPK3PXP").binding.saveButton.performClick()
        waitFor { stored().size == 1 }
        assertEquals(1, stored().size)
        // The same secret in lower case with spaces counts as the existing account:
        // account_exists, and still one key.
        details("alice", "jbsw y3dp ehpk 3pxp").binding.saveButton.performClick()
        idle()
        assertEquals(app.getString(R.string.account_exists), ShadowToast.getTextOfLatestToast())
        assertEquals(1, stored().size)
    }
}
