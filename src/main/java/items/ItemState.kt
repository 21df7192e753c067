package items

/** The state of a list item: its position and whether it is selected. */
class ItemState(@JvmField val position: Int, @JvmField val selected: Boolean)
