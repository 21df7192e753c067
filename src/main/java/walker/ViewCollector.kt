package walker

/** Collects the views to report. */
interface ViewCollector
