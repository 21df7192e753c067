package backoff

/** Crash-report session limits: custom exception events, complete sessions, logged events. */
class BackoffPolicy(
    @JvmField val maxCustomExceptionEvents: Int,
    @JvmField val maxCompleteSessionsCount: Int,
    @JvmField val maxLoggedEvents: Int,
)
