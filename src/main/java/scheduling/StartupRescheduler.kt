package scheduling

import eventstore.EventStorage

/** At start, plans again the upload of every context that still has stored events. */
class StartupRescheduler(@JvmField val storage: EventStorage, @JvmField val scheduler: UploadScheduler)
