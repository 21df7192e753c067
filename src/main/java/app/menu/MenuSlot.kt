package app.menu

/** One menu shown by a cascading popup. */
class MenuSlot(@JvmField val menu: MenuModel)
