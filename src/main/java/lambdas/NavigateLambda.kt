package lambdas

import androidx.navigation.NavDestination
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import android.os.Bundle
import kotlin.jvm.internal.Ref

/**
 * Marks [navigated] and hands [destination], [args] and the received entry on to [navController].
 */
class NavigateLambda(
    val navigated: Ref.BooleanRef,
    val navController: NavController,
    val destination: NavDestination,
    val args: Bundle?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val entry = p1 as NavBackStackEntry
        navigated.element = true
        navController.navigate(destination.id, args)
        return Unit
    }
}
