package app.events

import android.os.Bundle

/** Where analytics events go; the default one drops them (no analytics in the app). */
interface AnalyticsEventSink {
    fun onAnalyticsEvent(bundle: Bundle)
}
