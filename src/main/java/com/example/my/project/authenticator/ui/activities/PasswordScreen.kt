package com.example.my.project.authenticator.ui.activities

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import app.biometric.PromptInfoBuilder
import app.executor.DirectExecutor
import app.integration.MultiPurposeHandler
import app.totp.AdsState

/**
 * The app lock, shown at start when an app password is set: the right password (as the app
 * password screen saved it) unlocks, as a successful fingerprint does (MultiPurposeHandler kind 0
 * opens MainActivity); a wrong one is refused. With the fingerprint switched on in settings, the
 * fingerprint prompt is shown too; the password field works either way.
 */
class PasswordScreen : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val passwordInput = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            hint = "Password"
        }
        val unlock = Button(this).apply { text = "Unlock" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(passwordInput)
            addView(unlock)
        })
        unlock.setOnClickListener {
            if (passwordInput.text.toString() == AdsState.getStoredPassword()) {
                MultiPurposeHandler(this, 0).onBiometricSucceeded()
                finish()
            } else {
                Toast.makeText(this, "Wrong password", Toast.LENGTH_SHORT).show()
            }
        }
        if (AdsState.sharedPreferences.getBoolean("isFingerprintEnabled", false)) {
            PromptInfoBuilder().apply {
                executor = DirectExecutor(0)
                activity = this@PasswordScreen
                title = "Touch the fingerprint sensor"
                negativeText = "Use password"
            }.authenticate(MultiPurposeHandler(this, 0))
        }
    }
}
