package eventstore

/** Limits of the event store: [cleanUpAge] is the age (ms) past which stored events are deleted. */
class StorageConfig(@JvmField val maxStorageSizeInBytes: Long, @JvmField val cleanUpAge: Long)
