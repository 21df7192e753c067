package nav

import androidx.fragment.app.Fragment
import app.tasks.ReflectionAccessor
import routing.RouteController

/** The navigation controller of a fragment's NavHostFragment (the same as ReflectionAccessor's). */
object NavHelper {
    @JvmStatic
    fun findNavController(fragment: Fragment): RouteController = ReflectionAccessor.findNavController(fragment)
}
