/*
 * Keeps MainActivity's bottom navigation in step with the navigation graph. Each time the
 * destination changes, the listener compares the new destination's id with homeScreen,
 * settingsScreen and favouritesScreen. It makes the bar visible for those three ids and hides it
 * for every other destination.
 */
package app.screens;

import android.view.View;

import checks.ParamValidator;
import com.example.my.project.authenticator.R;
import com.example.my.project.authenticator.ui.activities.MainActivity;
import android.os.Bundle;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import databinding.ActivityMainBinding;
import delegates.LazyValue;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    /**
     * The activity whose binding holds the bar. The bar view is looked up on every change rather
     * than kept in a field.
     */
    public final MainActivity activity;

    public NavDestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Shows the bottom navigation only on the top-level screens
    @Override
    public final void onDestinationChanged(NavController routeController, NavDestination destination, Bundle arguments) {
        MainActivity mainActivity = this.activity;
        ParamValidator.checkParameter(mainActivity, "this$0");
        ParamValidator.checkParameter(routeController, "<anonymous parameter 0>");
        ParamValidator.checkParameter(destination, "destination");
        int i = destination.getId();
        LazyValue lazyValue = mainActivity.binding$delegate;
        // Example: any destination whose id is none of the three takes this branch and hides the
        // bar. Returning to settingsScreen makes it visible again.
        if (i != R.id.homeScreen && i != R.id.settingsScreen && i != R.id.favouritesScreen) {
            View bottomNavigation = ((ActivityMainBinding) lazyValue.getValue()).bottomNavigation;
            ParamValidator.checkExpression(bottomNavigation, "bottomNavigation");
            // GONE, so the bar also gives up its layout space.
            bottomNavigation.setVisibility(View.GONE);
            return;
        }
        View bottomNavigation2 = ((ActivityMainBinding) lazyValue.getValue()).bottomNavigation;
        ParamValidator.checkExpression(bottomNavigation2, "bottomNavigation");
        bottomNavigation2.setVisibility(View.VISIBLE);
    }
}
