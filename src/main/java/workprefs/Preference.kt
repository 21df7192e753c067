package workprefs

/** A long value stored by key in the work database. */
class Preference(@JvmField val key: String, @JvmField val value: Long)
