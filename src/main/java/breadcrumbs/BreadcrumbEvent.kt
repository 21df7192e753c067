package breadcrumbs

/** One breadcrumb: [timestamp] ms after the session start, and its text. */
class BreadcrumbEvent(@JvmField val source: BreadcrumbSource, @JvmField val timestamp: Long, @JvmField val message: String)
