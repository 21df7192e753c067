package analytics

import app.events.AnalyticsEventSink

/** An analytics event sink. */
interface EventListener : AnalyticsEventSink
