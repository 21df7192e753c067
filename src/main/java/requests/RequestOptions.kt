package requests

/** Crash-report feature switches: collect reports, collect ANRs, collect build ids. */
class RequestOptions(
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean,
    @JvmField val collectBuildIds: Boolean,
)
