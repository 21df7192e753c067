/*
 * Computes one of three objects for MainActivity, chosen by switchIndex. 0 inflates activity_main
 * into ActivityMainBinding, 1 returns the NavController of the NavHostFragment held in
 * appViewModel$delegate, and any other value looks up the NavHostFragment in the fragment manager.
 * Each call to invoke recomputes the value.
 */
package app.screens

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.activities.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import databinding.ActivityMainBinding
import kotlin.jvm.internal.Lambda

class MainLazyProvider(
    val activity: MainActivity,
    val switchIndex: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (switchIndex) {
            // Both bottom_nav_view and the nav host container must be present. missingId changes
            // only when the bottom bar is absent, so the error names the first missing view.
            0 -> activity.layoutInflater.inflate(R.layout.activity_main, null, false).let { view ->
                // Id reported when a required child view is missing
                var missingId = R.id.nav_host_fragment_activity_main
                val bottomNavView = view.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
                if (bottomNavView != null) {
                    val constraintLayout = view as ConstraintLayout
                    if (view.findViewById<FragmentContainerView>(R.id.nav_host_fragment_activity_main) != null) {
                        return ActivityMainBinding(constraintLayout, bottomNavView)
                    }
                } else {
                    missingId = R.id.bottom_nav_view
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            1 -> {
                val navHostFragment = activity.`appViewModel$delegate`.value as NavHostFragment
                navHostFragment.navController
            }
            else -> {
                val findFragmentById = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
                // If no fragment has this id, or it is not a NavHostFragment, this cast throws.
                findFragmentById as NavHostFragment
            }
        }
    }
}
