package eventstore

/** Counts of events that were dropped, by log source and reason. */
interface HealthMetricsStorage
