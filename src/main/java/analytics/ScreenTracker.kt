package analytics

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.example.my.project.authenticator.R

/**
 * Screen and click events (logged, as the app has no analytics backend) and the navigation that
 * the handlers start from an activity's navigation host.
 */
object ScreenTracker {
    private const val TAG = "ScreenTracker"

    /** Records a click or action event named [name]. */
    @JvmStatic
    fun logEvent(activity: Activity, name: String) {
        Log.d(TAG, "event: $name (${activity.javaClass.simpleName})")
    }

    /**
     * Opens destination [destinationId] of the activity's navigation graph with [args]; with
     * [singleTop] an instance already on top is reused.
     */
    @JvmStatic
    fun navigate(activity: Activity, destinationId: Int, singleTop: Boolean, args: Bundle?) {
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        val options = NavOptions.Builder().setLaunchSingleTop(singleTop).build()
        navController.navigate(destinationId, args, options)
        Log.d(TAG, "navigate: $destinationId")
    }

    /** Same as [navigate]. */
    @JvmStatic
    fun openScreen(activity: Activity, destinationId: Int, singleTop: Boolean, args: Bundle?) =
        navigate(activity, destinationId, singleTop, args)

    /** The device category reported for a television (the first category). */
    @JvmField
    var defaultMode: Int = 1

    /** Records that the screen named [name] was shown. */
    @JvmStatic
    fun logScreen(activity: Activity, name: String) {
        Log.d(TAG, "screen: $name (${activity.javaClass.simpleName})")
    }

    /** Same as [logScreen]. */
    @JvmStatic
    fun logScreenView(activity: Activity, name: String) = logScreen(activity, name)

    /** Same as [logEvent]. */
    @JvmStatic
    fun track(activity: Activity, name: String) = logEvent(activity, name)
}
