/*
 * Wraps the platform BiometricPrompt. Callers set the public fields, then call authenticate, which
 * reads them, builds the prompt, shows it, and maps the platform callbacks onto BiometricCallback.
 * The fields are read only inside authenticate, so they must be set before it. activity is
 * required; the other fields have fallbacks.
 */
package app.biometric

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import biometric.BiometricCallback
import java.util.concurrent.Executor

/**
 * A fingerprint prompt, filled in field by field and shown by [authenticate]: the outcome reaches the
 * callback (succeeded; failed for a finger not recognised; cancelled by the user, the negative button
 * or [cancellationSignal]; any other end is an error).
 */
class PromptInfoBuilder {
    @JvmField var executor: Executor? = null
    @JvmField var cancellationSignal: CancellationSignal? = null
    @JvmField var activity: FragmentActivity? = null
    @JvmField var title: String = ""
    @JvmField var subtitle: String = ""
    @JvmField var description: String = ""
    @JvmField var negativeText: String = ""

    fun authenticate(callback: BiometricCallback) {
        // An unset activity throws IllegalStateException with the message "activity".
        val activity = checkNotNull(activity) { "activity" }
        // With no executor, callbacks run on the activity's main thread.
        val executor = executor ?: activity.mainExecutor
        val builder = BiometricPrompt.Builder(activity).setTitle(title)
        // Empty subtitle and description are left unset, not passed as blank strings.
        if (subtitle.isNotEmpty()) builder.setSubtitle(subtitle)
        if (description.isNotEmpty()) builder.setDescription(description)
        // The negative button is always set. Pressing it reports a cancellation, the same as the
        // user cancelling.
        builder.setNegativeButton(negativeText, executor) { _, _ -> callback.onBiometricCancelled() }
        // Without a given signal, a fresh one is made that no one keeps, so only the user or the
        // system can end the prompt.
        builder.build().authenticate(cancellationSignal ?: CancellationSignal(), executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = callback.onBiometricSucceeded()

            override fun onAuthenticationFailed() = callback.onBiometricFailed()

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                when (errorCode) {
                    // System cancellation and user cancellation both go to onBiometricCancelled.
                    // Vendor errors go to the internal error callback. Every other code, such as a
                    // lockout or a timeout, goes to onBiometricError.
                    BiometricPrompt.BIOMETRIC_ERROR_CANCELED, BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED -> callback.onBiometricCancelled()
                    BiometricPrompt.BIOMETRIC_ERROR_VENDOR -> callback.onBiometricInternalError()
                    else -> callback.onBiometricError()
                }
            }
        })
    }
}
