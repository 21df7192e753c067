package analytics

import app.events.Pool

/** An analytics event sink. */
interface EventListener : Pool
