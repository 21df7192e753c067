package app.work

/** A source of items. */
class ItemSource(@JvmField val items: Collection<*>)
