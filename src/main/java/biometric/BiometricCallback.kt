package biometric

/** The outcome of a fingerprint prompt. */
interface BiometricCallback {
    fun onBiometricSucceeded()

    fun onBiometricFailed()

    fun onBiometricError()

    fun onBiometricCancelled()

    fun onBiometricInternalError()
}
