package lambdas

/** A node of a navigation graph. */
open class NavBackStackEntry(@JvmField val id: Int)
