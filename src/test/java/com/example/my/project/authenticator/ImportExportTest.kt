/*
 * Round-trips accounts through the export and import screens under Robolectric with a paused main
 * looper. A test starts MainActivity and stores accounts through the home view model's
 * addKeyUseCase. It reaches the import/export hub from settings. Robolectric only records started
 * activities, so the test builds each next screen itself from the intent the previous one started.
 * pick() plays the system document picker by backing a content Uri with a temp file. wipe()
 * empties the database, as on a fresh install, before importing. save() rebuilds MainActivity and
 * checks every stored key's code against the RFC seeds.
 */
package com.example.my.project.authenticator

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.crypto.AesGcmCipher
import app.otp.OtpHelpers
import app.totp.AdsState
import com.example.my.project.authenticator.ui.activities.ExportScreen
import com.example.my.project.authenticator.ui.activities.ImportExportScreen
import com.example.my.project.authenticator.ui.activities.ImportScreen
import com.example.my.project.authenticator.ui.activities.MainActivity
import com.example.my.project.authenticator.ui.fragments.HomeFragment
import com.example.my.project.authenticator.ui.fragments.SettingScreen
import kotlinx.coroutines.launch
import org.apache.commons.codec.binary.Base32
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.time.Duration
import javax.crypto.AEADBadTagException
import javax.crypto.KeyGenerator
import kotlin.concurrent.thread

/** Export to a file, plain and encrypted, and import of such a file on a fresh install. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ImportExportTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var main: MainActivity
    private val alice = "12345678901234567890".toByteArray() // the RFC 6238 seeds
    /**
     * 32 bytes, so add() stores it with SHA256 and save() maps SHA256 keys back to it.
     */
    private val bob = "12345678901234567890123456789012".toByteArray()

    @Before
    fun device() = keystore.DeviceKeyStore.install()

    /**
     * Five rounds of 2 s of looper time, each followed by 300 ms of real time for background work.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(300) }

    /**
     * Looked up on each call because save() replaces main with a new activity.
     */
    private fun host() = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    private fun home(): HomeFragment {
        host().navController.navigate(R.id.homeScreen)
        idle()
        return host().childFragmentManager.primaryNavigationFragment as HomeFragment
    }

    /** Starts the app with [accounts] stored as the home's use case stores them (a 32-byte seed as SHA256). */
    private fun startWith(vararg accounts: Pair<String, ByteArray>) {
        app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LANGUAGE_SHOWN", true).putBoolean("IS_ONBOARDING_SHOWN", true).commit()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        add(*accounts)
    }

    private fun add(vararg accounts: Pair<String, ByteArray>) {
        val viewModel = home().viewModel
        // addKeyUseCase is launched on the activity's lifecycleScope, and the idle() after the
        // launch lets that work run.
        main.lifecycleScope.launch {
            // Seed length picks the algorithm: 20 bytes give SHA1 and 32 give SHA256. The Base32
            // text of the seed is passed as well.
            for ((name, secret) in accounts) viewModel.addKeyUseCase(
                0, AdsState.get(), "", "", secret, name, Base32().encodeToString(secret), if (secret.size == 32) "SHA256" else "SHA1", "TOTP", ""
            )
        }
        idle()
    }

    /** A fresh install: no account left. */
    private fun wipe() {
        val database = home().viewModel.repository.dao.database
        // thread {} starts at once and join() waits, keeping clearAllTables off the main thread.
        thread { database.clearAllTables() }.join()
        idle()
    }

    /** Settings → import/export, the hub. */
    private fun hub(): ImportExportScreen {
        host().navController.navigate(R.id.settingsScreen)
        idle()
        (host().childFragmentManager.primaryNavigationFragment as SettingScreen).binding.googleDrive.performClick()
        // The settings row starts the hub as a new activity; Robolectric only records that intent,
        // so the hub is built from it here.
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(ImportExportScreen::class.java, intent).setup().get().also { idle() }
    }

    /** Plays the system's document picker or creator: hands a content Uri of [file] back to the screen's launcher. */
    private fun pick(screen: Activity, file: File, action: String) {
        val request = shadowOf(screen).nextStartedActivityForResult
        // The screen must have asked for the expected document action before a result is sent
        // back.
        assertEquals(action, request.intent.action)
        val uri = Uri.parse("content://documents/" + file.name)
        // The Uri is backed by the temp file for both reading and writing, so an export writes
        // into it and an import reads from it.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
        shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file) }
        // Delivers RESULT_OK with the Uri to the screen's pending request for a result.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    private fun typeInDialog(text: String) {
        // The latest alert dialog's custom view is the password EditText.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun export(position: Int, password: String?): File {
        val hub = hub()
        hub.binding.secondaryButton.performClick()
        val screen = Robolectric.buildActivity(ExportScreen::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        idle()
        // Position 0 is used together with a password and position 1 without one in the tests
        // below.
        screen.binding.spinner.setSelection(position)
        screen.binding.secondaryButton.performClick()
        idle()
        // A null password skips the dialog.
        password?.let { typeInDialog(it) }
        val file = File.createTempFile("export", ".json")
        pick(screen, file, Intent.ACTION_CREATE_DOCUMENT)
        // A completed export closes its screen.
        assertEquals(true, screen.isFinishing)
        return file
    }

    private fun import(file: File): ImportScreen {
        val hub = hub()
        hub.binding.primaryButton.performClick()
        val screen = Robolectric.buildActivity(ImportScreen::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        idle()
        // Clears recorded dialogs so getLatestAlertDialog() afterwards sees only those the import
        // opens, which lets the plain case assert that there are none.
        ShadowAlertDialog.reset()
        screen.binding.chooseFileButton.performClick()
        pick(screen, file, Intent.ACTION_OPEN_DOCUMENT)
        return screen
    }

    /** Each listed item: its name and what it resembles; [check] ticks the rows of those names. */
    private fun rows(screen: ImportScreen, vararg check: String): List<String> {
        val list = screen.binding.importList
        layOut(list)
        return (0 until list.adapter!!.itemCount).map { position ->
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            val name = row.findViewById<TextView>(R.id.nameText)!!.text.toString()
            // Clicking the checkbox ticks the row so that save() imports it.
            if (name in check) row.findViewById<View>(R.id.checkbox)!!.performClick()
            name + ": " + row.findViewById<TextView>(R.id.similarityText)!!.text
        }.also { idle() }
    }

    /** Saves the checked items; the app returns to home, whose cards are returned by name and algorithm. */
    private fun save(screen: ImportScreen): List<String> {
        screen.binding.importButton.performClick()
        idle()
        // The import button starts MainActivity; it is built from that intent and becomes main.
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        idle()
        val home = home()
        for (key in home.viewModel.stateHolder.source.value) {
            // Only the two seeds are ever stored, and they are told apart by algorithm.
            val secret = if (key.shaStr == "SHA256") bob else alice
            assertEquals(OtpHelpers.computeTotp(secret, System.currentTimeMillis(), key.shaStr!!, "TOTP"), home.viewModel.syncUseCase.computeCode(key))
        }
        // Sorted so the comparison ignores list order.
        return home.accountAdapter.accounts.map { it.name + " " + it.cryptography }.sorted()
    }

    @Test
    fun plainExportImportsWithoutPasswordOnFreshInstall_withTheRfcCodes() {
        startWith("alice" to alice, "bob" to bob)
        val file = export(1, null)
        wipe()

        val screen = import(file)
        // A plain export asks for no password.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(
            listOf("alice: Not similar to any of the existing", "bob: Not similar to any of the existing"),
            rows(screen, "alice", "bob")
        )
        assertEquals(listOf("alice SHA1", "bob SHA256"), save(screen))
    }

    @Test
    fun encryptedExportAsksItsPassword_refusesAWrongOne_marksTheSimilarItem_addsOnlyCheckedOnes() {
        startWith("alice" to alice, "bob" to bob)
        val file = export(0, "correct horse")
        wipe()
        // Re-adding the first seed before the import lets the list mark the matching item as
        // similar.
        add("alice" to alice)

        val wrong = import(file)
        typeInDialog("wrong horse")
        // A wrong password gives the error toast and lists nothing.
        assertEquals("Error: wrong key or broken file", ShadowToast.getTextOfLatestToast())
        assertEquals(0, wrong.binding.importList.adapter!!.itemCount)

        val screen = import(file)
        typeInDialog("correct horse")
        // Only bob is ticked: alice is already stored, so the end state still holds one of each.
        assertEquals(
            listOf("alice: Secret value is similar to alice", "bob: Not similar to any of the existing"),
            rows(screen, "bob")
        )
        assertEquals(listOf("alice SHA1", "bob SHA256"), save(screen))
    }

    @Test
    fun aStoredSecretThatFailsItsTagCheckIsAnError_notAnEmptySecret() {
        // Uses a random AES-256 key and a fixed 12-byte IV. Changing one ciphertext byte must make
        // decrypt fail the GCM tag check with AEADBadTagException rather than return bytes.
        val cipher = AesGcmCipher(KeyGenerator.getInstance("AES").apply { init(256) }.generateKey())
        val iv = ByteArray(12) { it.toByte() }
        val sealed = cipher.encrypt("12345678901234567890".toByteArray(), iv)
        assertEquals("12345678901234567890", String(cipher.decrypt(sealed, iv)))
        sealed[0] = (sealed[0] + 1).toByte()
        assertThrows(AEADBadTagException::class.java) { cipher.decrypt(sealed, iv) }
    }
}
