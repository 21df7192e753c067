package app.settings

/** Crash-report settings read from JSON: the same record as settings.RetryConfig. */
typealias ReportSettings = settings.RetryConfig
