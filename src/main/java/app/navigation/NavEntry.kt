package app.navigation

/** A navigation destination, known by its id in the navigation graph. */
class NavEntry(@JvmField val id: Int)
