package routing

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.navigation.NavEntry

/** A screen's navigation controller (the NavHostFragment's NavController it wraps). */
class RouteController(@JvmField val navController: NavController) {
    fun navigateUp(): Boolean = navController.navigateUp()

    /** The destination on top of the back stack, or null when there is none. */
    fun getCurrentDestination(): NavEntry? = navController.currentDestination?.let { NavEntry(it.id) }

    fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean = navController.popBackStack(destinationId, inclusive)

    fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) = navController.navigate(resId, args, navOptions)
}
