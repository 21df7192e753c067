/*
 * Tests adding an account by scanning a QR code from the home screen. frames() renders text as a
 * QR image, writes it to a temporary PNG and puts the file's path in the camera.frame.file system
 * property, which is where the camera's frames are read from. openHome() sets the launch flags,
 * builds MainActivity and returns its NavHostFragment. home() reads the shown HomeFragment again
 * on each call, so checks after navigation see the current fragment. The property is cleared after
 * each test so one test's frames do not reach the next.
 */
package com.example.my.project.authenticator

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.otp.OtpHelpers
import com.example.my.project.authenticator.otp.domain.entities.EncryptedTotpKey
import com.example.my.project.authenticator.ui.activities.MainActivity
import com.example.my.project.authenticator.ui.fragments.HomeFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.apache.commons.codec.binary.Base32
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Adding an account from a QR code: the scanner opened from home reads an otpauth:// code off the camera's frames. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class QrScanTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun device() = keystore.DeviceKeyStore.install()

    @After
    fun noFrames() {
        System.clearProperty("camera.frame.file")
    }

    /**
     * Five rounds of two seconds of looper time, each followed by a 200 ms real sleep, giving the
     * decoder on another thread time to finish and post its result.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(200) }

    /** The camera's frames show [text] as a QR code, or a blank page when it is null. */
    private fun frames(text: String?) {
        // deleteOnExit removes the image when the JVM exits, not at the end of the test.
        val file = File.createTempFile("frame", ".png").apply { deleteOnExit() }
        // A 240 by 240 module matrix; null text leaves the matrix null.
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 240, 240) }
        val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        // Set modules become black (0) and the rest white (0xFFFFFF), so a null matrix yields an
        // all-white frame with no code in it.
        for (x in 0 until 240) for (y in 0 until 240) image.setRGB(x, y, if (matrix?.get(x, y) == true) 0 else 0xFFFFFF)
        ImageIO.write(image, "png", file)
        // Only the path is published and the image is read from that file, so calling frames()
        // again mid-scan changes what the camera sees.
        System.setProperty("camera.frame.file", file.path)
    }

    private fun openHome(): NavHostFragment {
        app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LANGUAGE_SHOWN", true).putBoolean("IS_ONBOARDING_SHOWN", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
    }

    /**
     * The cast fails the test if the shown destination is not home.
     */
    private fun NavHostFragment.home() = childFragmentManager.primaryNavigationFragment as HomeFragment

    @Test
    fun scannedOtpauthCodeAddsTheAccount() {
        // CAMERA is granted before the scan click, so no permission result has to be delivered.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        frames("otpauth://totp/Example:user@example.com?secret=JBFHX9CSUMMI2IFV&issuer=Example")
        val host = openHome()
        host.home().binding.ivScanQR.performClick()
        // Decoding runs off the main thread: wait until home is back and shows the account.
        repeat(10) { if (host.navController.currentDestination!!.id != R.id.homeScreen || host.home().accountAdapter.accounts.isEmpty()) idle() }

        assertEquals(R.id.homeScreen, host.navController.currentDestination!!.id)
        val home = host.home()
        val card = home.accountAdapter.accounts.single()
        assertEquals("user@example.com", card.name)
        assertEquals("Example", card.issuer)
        assertEquals("SHA1", card.cryptography)
        assertEquals("TOTP", card.type)
        // The stored keys come from the state holder's source; single() fails if the scan added
        // zero keys or several.
        val key = (home.viewModel.stateHolder.source.value as List<*>).single() as EncryptedTotpKey
        // The expected code is computed separately from the secret in the scanned URI at the
        // current time, with the same SHA1 and TOTP the card shows.
        val expected = OtpHelpers.computeTotp(Base32().decode("JBFHX9CSUMMI2IFV"), System.currentTimeMillis(), "SHA1", "TOTP")
        assertEquals(expected, home.viewModel.syncUseCase.computeCode(key))
    }

    @Test
    fun framesWithoutAnAccountAddNothing_aRefusedPermissionAndBackLeaveForTheAddScreen() {
        // Camera permission is not granted yet, so the scan click asks for it.
        val host = openHome()
        // Refused: the scanner leaves.
        host.home().binding.ivScanQR.performClick()
        idle()
        val main = host.requireActivity()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // The denied result is delivered by hand through the activity, using the request code that
        // was recorded.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // A refusal moves from the scanner to the quick_start destination.
        assertEquals(R.id.quick_start, host.navController.currentDestination!!.id)
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeScreen, host.navController.currentDestination!!.id)

        // Granted: a page with no code, then a QR code of plain text: nothing is added and scanning goes on.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A blank frame first, then a QR code of plain text: neither is an otpauth URI.
        frames(null)
        host.home().binding.ivScanQR.performClick()
        idle()
        frames("hello, world")
        idle()
        // Neither frame added an account, so the scanner is still the current destination.
        assertEquals(R.id.qrScannerScreen, host.navController.currentDestination!!.id)
        // Back leaves the scanner for the add screen, and back again reaches home.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.quick_start, host.navController.currentDestination!!.id)
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeScreen, host.navController.currentDestination!!.id)
        // No frame in this test carried an account, so home lists none.
        assertTrue(host.home().accountAdapter.accounts.isEmpty())
    }
}
