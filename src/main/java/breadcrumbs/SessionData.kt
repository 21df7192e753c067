package breadcrumbs

/** A crash-report session: when it started (ms) and its breadcrumbs. */
class SessionData(@JvmField val startTime: Long, @JvmField val breadcrumbs: BreadcrumbSource)
