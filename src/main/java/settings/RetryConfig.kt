package settings

import backoff.BackoffPolicy
import requests.RequestOptions

/**
 * Crash-report settings: when they expire (ms since the epoch), the session limits, the feature
 * switches, and the on-demand upload rate per minute, backoff base and backoff step (seconds).
 */
class RetryConfig(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionLimits: BackoffPolicy,
    @JvmField val featureFlags: RequestOptions,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int,
) {
    /** True once the settings are past their expiry at [currentTimeMillis]. */
    fun isExpired(currentTimeMillis: Long): Boolean = expiresAtMillis < currentTimeMillis
}
