/*
 * Exercises the app password and the fingerprint lock through real launches. Each launch goes from
 * the launcher intent through the splash to the activity it starts: MainActivity when no password
 * is stored and PasswordScreen when one is. Passwords are set on SetPasswordFragment, reached from
 * the settings screen, and land under userPassword in my_prefs, which the tests read and seed
 * directly. Fingerprint results are driven through ShadowBiometricPrompt on the prompt that the
 * settings switch or the lock opens.
 */
package com.example.my.project.authenticator

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.example.my.project.authenticator.ui.activities.MainActivity
import com.example.my.project.authenticator.ui.activities.PasswordScreen
import com.example.my.project.authenticator.ui.fragments.SetPasswordFragment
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
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The app password: set and changed in settings, asked for at the next start by the lock, or a fingerprint when switched on. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppLockTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The same preferences file the app reads. The tests seed and check its keys directly.
     */
    private val prefs = app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)

    @Before
    fun device() {
        keystore.DeviceKeyStore.install()
        // commit() writes synchronously, so the flags hold before the first activity is built.
        prefs.edit().putBoolean("IS_LANGUAGE_SHOWN", true).putBoolean("IS_ONBOARDING_SHOWN", true).commit()
    }

    /**
     * Three rounds of 4 s of looper time and 100 ms of real sleep.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); Thread.sleep(100) }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { idle() }

    /**
     * The started activity is checked on the activity and on the application context; null means
     * nothing was started.
     */
    private fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    /** The screen that the next start stops at, after the splash. */
    private fun launch(): Activity = start(next(start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))!!)

    /**
     * Every activity reached through launch() must be a FragmentActivity with exactly one
     * NavHostFragment.
     */
    private fun host(main: Activity) = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    private fun settings(main: Activity): SettingScreen {
        host(main).navController.navigate(R.id.settingsScreen)
        idle()
        return host(main).childFragmentManager.primaryNavigationFragment as SettingScreen
    }

    private fun current(main: Activity) = host(main).childFragmentManager.primaryNavigationFragment

    /** Fills the set-password screen and saves. */
    private fun save(screen: SetPasswordFragment, current: String, new: String, confirm: String) {
        screen.binding.etCurrentPassword.setText(current)
        screen.binding.etNewPassword.setText(new)
        screen.binding.etConfirmPassword.setText(confirm)
        screen.binding.savePassword.performClick()
        idle()
    }

    /** Types into the lock's password field and presses unlock: the activity it opens, if any. */
    private fun unlock(lock: Activity, password: String): Intent? {
        // The lock's views are found by position: child 0 of the content frame is the form, and
        // within it child 0 is the field and child 1 the button. Reordering that layout breaks
        // these lookups.
        val form = lock.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (form.getChildAt(0) as EditText).setText(password)
        (form.getChildAt(1) as Button).performClick()
        idle()
        // Null when nothing was started, as after a wrong password.
        return next(lock)
    }

    /**
     * Empty when no password has been saved.
     */
    private fun stored() = prefs.getString("userPassword", "")

    @Test
    fun firstPasswordLocksNextStart_wrongRefused_rightOpensMain() {
        val main = launch() as MainActivity
        // The prefFingerprintSection row opens the set-password screen.
        settings(main).binding.prefFingerprintSection.performClick()
        idle()
        val set = current(main) as SetPasswordFragment
        // With no password stored, the current-password field is hidden.
        assertFalse(set.binding.currentPassword.isVisible)
        assertEquals(app.getString(R.string.new_password), set.binding.etNewPassword.hint.toString())
        assertEquals(app.getString(R.string.confirm_password), set.binding.etConfirmPassword.hint.toString())
        // A confirmation that differs from the new password is refused and nothing is stored.
        save(set, "", "1234", "1243")
        assertEquals("", stored())
        save(set, "", "1234", "1234")
        assertEquals("1234", stored())
        // A successful save returns to settings.
        assertEquals(R.id.settingsScreen, host(main).navController.currentDestination!!.id)

        val lock = launch() as PasswordScreen
        assertNull(unlock(lock, "4321"))
        // A wrong password shows this toast and opens nothing.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, unlock(lock, "1234")!!.component!!.className)
    }

    @Test
    fun changeRefusesWrongCurrentMismatchShortEmpty_newPasswordUnlocksNextTime() {
        // Seeding the key directly makes the first launch stop at the lock.
        prefs.edit().putString("userPassword", "1234").commit()
        val main = start(unlock(launch(), "1234")!!)
        settings(main).binding.prefFingerprintSection.performClick()
        idle()
        val set = current(main) as SetPasswordFragment
        assertTrue(set.binding.currentPassword.isVisible)
        save(set, "0000", "5678", "5678")
        // A wrong current password shows the not-correct message.
        assertTrue(set.binding.currentPasswordNotCorrect.isVisible)
        // A mismatch, a two-character password and an empty one are each refused, and the screen
        // stays at securitySettings.
        for ((new, confirm) in listOf("5678" to "5679", "56" to "56", "" to "")) save(set, "1234", new, confirm)
        assertEquals("1234", stored())
        assertEquals(R.id.securitySettings, host(main).navController.currentDestination!!.id)
        save(set, "1234", "5678", "5678")
        assertEquals(R.id.settingsScreen, host(main).navController.currentDestination!!.id)

        val lock = launch()
        // After the change, the old password no longer opens anything.
        assertNull(unlock(lock, "1234"))
        assertEquals(MainActivity::class.java.name, unlock(lock, "5678")!!.component!!.className)
    }

    @Test
    fun fingerprintSwitch_needsPassword_successOpensMain_failureDoesNot_offStaysOff() {
        val main = launch()
        // Turning the switch on without a password goes to addPassword and leaves the flag off.
        settings(main).binding.fingerPrintSwitch.isChecked = true
        idle()
        assertEquals(R.id.addPassword, host(main).navController.currentDestination!!.id)
        assertFalse(prefs.getBoolean("isFingerprintEnabled", false))
        save(current(main) as SetPasswordFragment, "", "1234", "1234")

        var screen = current(main) as SettingScreen
        // After the password is saved, settings shows the switch still off.
        assertFalse(screen.binding.fingerPrintSwitch.isChecked)
        screen.binding.fingerPrintSwitch.isChecked = true
        ShadowBiometricPrompt.failCurrentSessionOnce() // a finger not recognised turns the switch back off
        idle()
        assertFalse(screen.binding.fingerPrintSwitch.isChecked)
        assertFalse(prefs.getBoolean("isFingerprintEnabled", false))
        screen.binding.fingerPrintSwitch.isChecked = true
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        // Only a successful prompt stores the flag.
        assertTrue(prefs.getBoolean("isFingerprintEnabled", false))

        val lock = launch() as PasswordScreen
        // With the flag on, the lock opens a prompt; a failed attempt starts nothing.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        assertNull(next(lock))
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        // A successful attempt opens MainActivity, where the switch shows on.
        screen = settings(start(next(lock)!!))
        assertTrue(screen.binding.fingerPrintSwitch.isChecked)
        // Turning the switch off here is what the next launch is checked against.
        screen.binding.fingerPrintSwitch.isChecked = false
        idle()

        val again = launch() as PasswordScreen
        // With fingerprint off, the lock shows no prompt; the password still unlocks and the
        // switch stays off.
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        assertFalse(settings(start(unlock(again, "1234")!!)).binding.fingerPrintSwitch.isChecked)
    }
}
