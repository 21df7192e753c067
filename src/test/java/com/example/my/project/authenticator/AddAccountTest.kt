package com.example.my.project.authenticator

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.otp.OtpHelpers
import com.example.my.project.authenticator.otp.domain.entities.EncryptedTotpKey
import com.example.my.project.authenticator.ui.activities.MainActivity
import com.example.my.project.authenticator.ui.fragments.AccountsDetails
import com.example.my.project.authenticator.ui.fragments.HomeFragment
import org.apache.commons.codec.binary.Base32
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Adding a key by hand: it is stored with its algorithm and type, and the home list shows its one-time code. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AddAccountTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun device() = keystore.DeviceKeyStore.install()

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(200) }

    @Test
    fun keyAddedByHandShowsItsCodeOnHome() {
        app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LANGUAGE_SHOWN", true).putBoolean("IS_ONBOARDING_SHOWN", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(R.id.quick_start)
        idle()
        val details = host.childFragmentManager.primaryNavigationFragment as AccountsDetails
        details.binding.accountNameInput.setText("alice@example.com")
        details.binding.secretKeyInput.setText("JBSWY3DPEHPK3PXP")
        details.binding.saveButton.performClick()
        idle()
        host.navController.navigate(R.id.homeScreen)
        idle()

        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        val card = home.accountAdapter.accounts.single()
        assertEquals("alice@example.com", card.name)
        assertEquals("SHA1", card.cryptography)
        assertEquals("TOTP", card.type)
        val key = (home.viewModel.stateHolder.source.value as List<*>).single() as EncryptedTotpKey
        val expected = OtpHelpers.computeTotp(Base32().decode("JBSWY3DPEHPK3PXP"), System.currentTimeMillis(), "SHA1", "TOTP")
        assertEquals(expected, home.viewModel.syncUseCase.computeCode(key))
    }
}
