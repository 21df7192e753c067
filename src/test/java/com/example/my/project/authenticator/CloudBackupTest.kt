/*
 * Drives cloud backup end to end under Robolectric with a paused main looper. Each test starts
 * MainActivity with the language and onboarding screens marked as shown, moves between screens
 * through the NavHostFragment's controller and clicks the fragments' bound views. The account that
 * sign-in receives is set by the system property authenticator.signin.account. device() leaves
 * that property unset and noAccount() clears it, so a test that sets none sees sign-in fail. Saved
 * accounts are checked in Firestore under the signed-in user's uid. Restore is checked by emptying
 * the local database and signing in again.
 */
package com.example.my.project.authenticator

import android.app.Application
import android.content.Context
import android.credentials.ICredentialManager
import android.net.ConnectivityManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.otp.OtpHelpers
import com.example.my.project.authenticator.otp.domain.entities.EncryptedTotpKey
import com.example.my.project.authenticator.ui.activities.MainActivity
import com.example.my.project.authenticator.ui.fragments.AccountsDetails
import com.example.my.project.authenticator.ui.fragments.BackupFragment
import com.example.my.project.authenticator.ui.fragments.HomeFragment
import com.example.my.project.authenticator.ui.fragments.SettingScreen
import com.google.firebase.auth.FirebaseAuth
import credentials.DeviceCredentialService
import com.google.firebase.firestore.FirebaseFirestore
import org.apache.commons.codec.binary.Base32
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Cloud backup: Google sign-in from the backup screen, accounts saved under the user, restored on a fresh install; its failures. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CloudBackupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)
    /**
     * Set at the end of device(); every navigation and fragment lookup in the tests goes through
     * it.
     */
    private lateinit var host: NavHostFragment

    /** The device: its key store and credential service, online, nobody signed in. */
    @Before
    fun device() {
        // The key store and the credential service are put in place before MainActivity is built
        // below.
        keystore.DeviceKeyStore.install()
        // Registers DeviceCredentialService as the binder under its service name, so lookups of
        // that service in this process get it.
        ShadowServiceManager.addBinderService(DeviceCredentialService.SERVICE, ICredentialManager::class.java, DeviceCredentialService())
        goOnline(app)
        // FirebaseAuth.getInstance() is shared across the process, so this drops any user that a
        // previous test left signed in.
        FirebaseAuth.getInstance().signOut()
        // commit() writes synchronously, so both flags are stored before the activity is created
        // and the app opens past those two screens.
        app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LANGUAGE_SHOWN", true).putBoolean("IS_ONBOARDING_SHOWN", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
    }

    @After
    fun noAccount() {
        // System properties are JVM-wide, so an account left set here would make the next test's
        // sign-in succeed.
        System.clearProperty("authenticator.signin.account")
    }

    /**
     * With the looper paused, nothing posted runs by itself. Each of the five rounds advances
     * main-looper time by 2 s and then sleeps 200 ms so background threads can post their results.
     * In all that is about 10 s of looper time and 1 s of real time.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(200) }

    /**
     * Navigates, idles so the fragment transaction completes, and returns the new primary
     * fragment; a wrong T throws ClassCastException on the reified cast.
     */
    private inline fun <reified T> open(id: Int): T {
        host.navController.navigate(id)
        idle()
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** Home's "back up now" opens the backup screen, whose Google button signs in. */
    private fun signInFromBackup(): BackupFragment {
        // Goes through home's button rather than navigate(), so the backup screen is reached the
        // way a user reaches it.
        open<HomeFragment>(R.id.homeScreen).binding.tvBackupNow.performClick()
        idle()
        val backup = host.childFragmentManager.primaryNavigationFragment as BackupFragment
        backup.binding.gmailSwitching.performClick()
        idle()
        return backup
    }

    @Test
    fun signInBacksUpAddedAccountsAndAFreshInstallGetsThemBack() {
        System.setProperty("authenticator.signin.account", "alice@example.com")
        val backup = signInFromBackup()
        assertEquals("alice@example.com", backup.binding.emailText.text.toString())
        assertEquals(true, backup.binding.backupSwitch.isChecked)
        // Back from the backup screen must land on home, and the settings row must then show the
        // signed-in e-mail.
        backup.requireActivity().onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(HomeFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
        assertEquals("alice@example.com", open<SettingScreen>(R.id.settingsScreen).binding.valueUserEmailId.text.toString())

        val details = open<AccountsDetails>(R.id.quick_start)
        details.binding.accountNameInput.setText("bob@example.com")
        details.binding.secretKeyInput.setText("JBFHX9CSUMMI2IFV")
        details.binding.saveButton.performClick()
        idle()
        // The !! fails the test if sign-in left no current user.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Reads the document accounts/<uid> and its accounts field as a list holding one map per
        // saved account; single() below also proves exactly one was backed up.
        val stored = FirebaseFirestore.getInstance().collection("accounts").document(uid).get().result.get("accounts") as List<*>
        assertEquals("bob@example.com", (stored.single() as Map<*, *>)["accountName"])
        assertEquals("JBFHX9CSUMMI2IFV", (stored.single() as Map<*, *>)["passcode"])

        // Signing out (the backup screen's button, confirmed) clears the e-mail.
        open<HomeFragment>(R.id.homeScreen).binding.tvBackupNow.performClick()
        idle()
        (host.childFragmentManager.primaryNavigationFragment as BackupFragment).binding.backupButton.performClick()
        // Sign-out asks for confirmation, and the dialog's confirm button completes it; afterwards
        // the settings row falls back to the value_user_email_id string.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.confirmButton).performClick()
        idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(app.getString(R.string.value_user_email_id), open<SettingScreen>(R.id.settingsScreen).binding.valueUserEmailId.text.toString())

        // A fresh install: nothing stored here; signing in with the same account brings the account back.
        val home = open<HomeFragment>(R.id.homeScreen)
        // The clear runs on its own thread and is joined before going on, which keeps it off the
        // main thread.
        Thread { home.viewModel.repository.dao.database.clearAllTables() }.apply { start(); join() }
        idle()
        assertEquals(0, home.accountAdapter.accounts.size)
        signInFromBackup()
        val restored = open<HomeFragment>(R.id.homeScreen)
        idle()
        assertEquals("bob@example.com", restored.accountAdapter.accounts.single().name)
        // The restored key is the single EncryptedTotpKey in the view model's state, and its code
        // must equal one computed from the same seed now.
        val key = (restored.viewModel.stateHolder.source.value as List<*>).single() as EncryptedTotpKey
        val expected = OtpHelpers.computeTotp(Base32().decode("JBFHX9CSUMMI2IFV"), System.currentTimeMillis(), "SHA1", "TOTP")
        assertEquals(expected, restored.viewModel.syncUseCase.computeCode(key))
    }

    @Test
    fun settingsBackupRowSignsInASignedOutUser_withNoAccountOnTheDeviceTheMessage() {
        // With no account property set, the settings backup row tries sign-in, shows the login
        // toast and stays on settings.
        val settings = open<SettingScreen>(R.id.settingsScreen)
        settings.binding.ALLCloudBackup.performClick()
        idle()
        assertEquals(app.getString(R.string.login_failed_message), ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(R.id.settingsScreen, host.navController.currentDestination!!.id)

        // Once an account is available, the same row signs in and opens the backup screen showing
        // that account and a sign-out button.
        System.setProperty("authenticator.signin.account", "alice@example.com")
        settings.binding.ALLCloudBackup.performClick()
        idle()
        val backup = host.childFragmentManager.primaryNavigationFragment as BackupFragment
        assertEquals("alice@example.com", backup.binding.emailText.text.toString())
        assertEquals(app.getString(R.string.sign_out), backup.binding.backupButton.text.toString())
        // Back returns to settings, whose e-mail row now shows the signed-in account.
        backup.requireActivity().onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("alice@example.com", (host.childFragmentManager.primaryNavigationFragment as SettingScreen).binding.valueUserEmailId.text.toString())
    }

    @Test
    fun signInFailsWithNoAccountOnTheDevice_andOfflineStartsNothing() {
        signInFromBackup()
        assertEquals(app.getString(R.string.login_failed_message), ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)

        System.setProperty("authenticator.signin.account", "alice@example.com")
        // Offline with an account available, sign-in gives the no-internet toast, leaves no user
        // and keeps the e-mail field empty.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        val backup = signInFromBackup()
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals("", backup.binding.emailText.text.toString())
    }
}
