package lambdas

import androidx.navigation.NavDestination as D_2
import androidx.navigation.NavBackStackEntry as k_2
import androidx.navigation.NavController as w_2
import android.os.Bundle
import kotlin.jvm.internal.Ref

/**
 * Marks [navigated] and hands [destination], [args] and the received entry on to [navController].
 */
class NavigateLambda(
    val navigated: Ref.BooleanRef,
    val navController: w_2,
    val destination: D_2,
    val args: Bundle?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val entry = p1 as k_2
        navigated.element = true
        navController.navigate(destination.id, args)
        return Unit
    }
}
