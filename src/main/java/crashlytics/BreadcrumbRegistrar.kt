package crashlytics

import breadcrumbs.AnalyticsBridge

/** Takes the bridge through which analytics events become breadcrumbs. */
interface BreadcrumbRegistrar {
    fun setReceiver(bridge: AnalyticsBridge)
}
