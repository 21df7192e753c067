package navigation

import lambdas.NavBackStackEntry

/** A navigation graph: a node that holds other nodes and starts at [current]. */
class NavBackStackHost(id: Int, @JvmField val current: Int) : NavBackStackEntry(id) {
    @JvmField val nodes = HashMap<Int, NavBackStackEntry>()
    @JvmField var parent: NavBackStackHost? = null

    /** The node [id] of this graph, else (with [searchParents]) of a graph that holds this one. */
    fun resolve(id: Int, searchParents: Boolean): NavBackStackEntry? =
        nodes[id] ?: if (searchParents) parent?.resolve(id, true) else null
}

object NavBackStackDefaults {
    /** From a graph to its start node; null for a plain node. */
    @JvmField val SEED: (NavBackStackEntry) -> NavBackStackEntry? =
        { (it as? NavBackStackHost)?.resolve(it.current, true) }
}
