/*
 * Tests the password vault inside MainActivity, reached by moving the activity's nav host to
 * favouritesScreen before each test. Setup writes two flags to my_prefs, starts MainActivity and
 * keeps its NavHostFragment; screen then reads whichever fragment the host shows. add goes through
 * the add button, the three fields and save; row lays the list out and returns a bound row; option
 * opens a row's options sheet and clicks one of its views. idle alternates looper time with real
 * sleeps, so results finished on other threads can be posted back between pumps.
 */
package com.example.my.project.authenticator

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.binding.PasswordItemBinding
import app.ui.PasswordGenerationSheet
import app.ui.adapters.PasswordViewHolder
import com.example.my.project.authenticator.ui.activities.MainActivity
import com.example.my.project.authenticator.ui.fragments.AddPasswordFragment
import com.example.my.project.authenticator.ui.fragments.VaultFragment
import com.example.my.project.authenticator.ui.fragments.ViewPasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The password vault: add, list, view, edit, copy and delete entries; the save's required fields; the generator. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VaultTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set in device() before every test; the helpers read the current screen from its child
     * fragment manager.
     */
    private lateinit var host: NavHostFragment

    @Before
    fun device() {
        keystore.DeviceKeyStore.install()
        // commit writes synchronously, so the flags are stored before MainActivity is built on the
        // next line.
        app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LANGUAGE_SHOWN", true).putBoolean("IS_ONBOARDING_SHOWN", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // Every test expects a VaultFragment to be the screen shown after this navigation.
        host.navController.navigate(R.id.favouritesScreen)
        idle()
    }

    /**
     * Five rounds, each advancing two seconds of looper time and then sleeping 200 ms of real
     * time: ten seconds of posted work and about one second of wall time.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(200) }

    /**
     * The cast is unchecked, so a wrong T fails only where the result is used as that type.
     */
    private fun <T> screen() = host.childFragmentManager.primaryNavigationFragment as T

    /**
     * Returns the add screen so a caller can read its field errors when the save is refused and
     * the screen stays.
     */
    private fun add(name: String, user: String, password: String): AddPasswordFragment {
        screen<VaultFragment>().binding.fabAddPassword.performClick()
        idle()
        val add = screen<AddPasswordFragment>()
        add.binding.titleEdit.setText(name)
        add.binding.usernameEdit.setText(user)
        add.binding.passwordEdit.setText(password)
        add.binding.btnSave.performClick()
        idle()
        return add
    }

    private fun row(index: Int): PasswordItemBinding {
        val list = screen<VaultFragment>().binding.rvPasswords
        // Unspecified measure specs, then a fixed 1000 by 2000 layout, make the list bind its
        // rows; a row it has not bound gives null and the cast fails.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (list.findViewHolderForAdapterPosition(index) as PasswordViewHolder).binding
    }

    /**
     * Names in adapter order, laying the list out again for each row.
     */
    private fun rows() = (0 until screen<VaultFragment>().adapter.itemCount).map { row(it).nameText.text.toString() }

    /** Chooses [id] on the options sheet of the first row. */
    private fun option(id: Int) {
        // A click on the row opens the options sheet, which is then the latest dialog.
        row(0).root.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun passwordsAreAddedViewedEditedCopiedAndDeleted() {
        add("Mail", "alice", "s3cret!")
        add("Bank", "bob", "hunter22")
        // Entries are expected in the order they were added.
        assertEquals(listOf("Mail", "Bank"), rows())

        option(R.id.ivDetails)
        val view = screen<ViewPasswordFragment>()
        assertEquals("Mail", view.binding.tvName.text.toString())
        assertEquals("alice", view.binding.tvUsername.text.toString())
        // The password stays masked until the eye icon is clicked: seven stars for the seven
        // characters of s3cret!.
        assertEquals("*******", view.binding.tvPassword.text.toString())
        view.binding.ivShowPassword.performClick()
        assertEquals("s3cret!", view.binding.tvPassword.text.toString())

        view.binding.ivEdit.performClick()
        idle()
        val edit = screen<AddPasswordFragment>()
        assertEquals("alice", edit.binding.usernameEdit.text.toString())
        edit.binding.titleEdit.setText("Webmail")
        edit.binding.btnSave.performClick()
        idle()
        // Saving an edit returns to the view screen, which already shows the new name.
        assertEquals("Webmail", screen<ViewPasswordFragment>().binding.tvName.text.toString())
        host.navController.navigateUp()
        idle()
        assertEquals(listOf("Webmail", "Bank"), rows())

        val clipboard = app.getSystemService(ClipboardManager::class.java)
        row(0).copyButton.performClick()
        // The row's copy button puts the password on the clipboard; the cbUsername option replaces
        // it with the username.
        assertEquals("s3cret!", clipboard.primaryClip!!.getItemAt(0).text.toString())
        option(R.id.cbUsername)
        assertEquals("alice", clipboard.primaryClip!!.getItemAt(0).text.toString())

        option(R.id.ivDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("Bank"), rows())
        // Reads the table through the view model's repository to check that the row is gone from
        // storage, not only from the list.
        val db = screen<VaultFragment>().viewModelDelegate.value.repository.database.db.openHelper.readableDatabase
        db.query("SELECT name FROM passwords").use { assertEquals(1, it.count); it.moveToFirst(); assertEquals("Bank", it.getString(0)) }
    }

    @Test
    fun saveIsRefusedWhileARequiredFieldIsEmpty() {
        // The empty username must be the only field flagged; the title keeps no error.
        val add = add("Mail", "", "s3cret!")
        val required = app.getString(R.string.field_required_error)
        assertEquals(required, add.binding.usernameLayout.error)
        assertNull(add.binding.titleLayout.error)
        // A refused save leaves the add screen showing.
        assertTrue(screen<Any>() is AddPasswordFragment)
        add.binding.usernameEdit.setText("alice")
        // Refills the username and empties the password, so the second refusal can only come from
        // the password field.
        add.binding.passwordEdit.setText("")
        add.binding.btnSave.performClick()
        idle()
        assertEquals(required, add.binding.passwordLayout.error)
        assertTrue(screen<Any>() is AddPasswordFragment)
        host.navController.navigateUp()
        idle()
        // Neither refused save may leave an entry behind.
        assertEquals(emptyList<String>(), rows())
    }

    @Test
    fun generatorGivesThePasswordOfTheChosenLengthAndSets() {
        screen<VaultFragment>().binding.fabAddPassword.performClick()
        idle()
        val add = screen<AddPasswordFragment>()
        add.binding.btnGenerate.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<CheckBox>(R.id.cbLowercase).isChecked = false
        sheet.findViewById<CheckBox>(R.id.cbUppercase).isChecked = false
        sheet.findViewById<CheckBox>(R.id.cbSymbols).isChecked = true
        // The seek bar's progress is the length the generated password must have, 24 here.
        sheet.findViewById<SeekBar>(R.id.lengthBar).progress = 24
        sheet.findViewById<View>(R.id.regenerateButton).performClick()
        val password = sheet.findViewById<TextView>(R.id.passwordText).text.toString()
        assertEquals(24, password.length)
        val allowed = PasswordGenerationSheet.NUMBERS + PasswordGenerationSheet.SYMBOLS
        // With lowercase and uppercase off and symbols on, every character must come from NUMBERS
        // or SYMBOLS, with at least one digit and not only digits.
        assertTrue(password, password.all { it in allowed } && password.any { it.isDigit() } && !password.all { it.isDigit() })
        sheet.findViewById<View>(R.id.usePasswordButton).performClick()
        idle()
        // Using the password copies the sheet's text into the add screen's password field.
        assertEquals(password, add.binding.passwordEdit.text.toString())
    }
}
