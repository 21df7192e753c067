package app.features

/** Crash-report settings' "features": the same three switches as requests.RequestOptions. */
typealias FeatureFlags = requests.RequestOptions
