/*
 * Binds the main activity's layout: inflate builds R.layout.activity_main unattached, and bind
 * casts the root to ConstraintLayout and looks up the bottom navigation.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.my.project.authenticator.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** View binding of R.layout.activity_main (MainActivity): the bottom navigation under the NavHostFragment. */
class ActivityMainBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val bottomNavigation: BottomNavigationView
) {
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = bind(inflater.inflate(R.layout.activity_main, null, false))

        /**
         * The bottomNavigation field comes from id bottom_nav_view, and a root of any other class
         * fails the cast.
         */
        @JvmStatic
        fun bind(view: View): ActivityMainBinding =
            ActivityMainBinding(view as ConstraintLayout, view.findViewById(R.id.bottom_nav_view))
    }
}
