package app.limits

/** Crash-report settings' "session" limits: the same values as backoff.BackoffPolicy. */
typealias SessionLimits = backoff.BackoffPolicy
