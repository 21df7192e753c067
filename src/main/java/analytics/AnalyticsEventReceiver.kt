package analytics

import android.os.Bundle

/** Receives analytics events (name and parameters) to keep as crash-report breadcrumbs. */
interface AnalyticsEventReceiver {
    fun recordBreadcrumb(bundle: Bundle, name: String)
}
