package scheduling

import eventstore.EventStorage

/** Uploads stored events. */
class EventUploader(@JvmField val eventStorage: EventStorage)
