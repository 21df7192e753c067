package breadcrumbs

/** Links analytics events to the current crash-report [session]. */
class AnalyticsBridge(@JvmField val session: SessionData)
