package navutil

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

/** Navigation graph helpers. */
object EnvelopeHelper {
    /** The destination a graph really starts at: through nested graphs to their start destination. */
    @JvmStatic
    fun findStartDestination(graph: NavGraph): NavDestination = graph.findStartDestination()
}
