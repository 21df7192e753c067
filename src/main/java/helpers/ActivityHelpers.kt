package helpers

import android.app.Activity
import android.os.Bundle
import analytics.ScreenTracker

/** Records a click or action event named [name]. */
fun Activity.logEvent(name: String) = ScreenTracker.logEvent(this, name)

/** Opens [destinationId] of the activity's navigation graph with [args]; [singleTop] reuses one on top. */
fun Activity.navigateWithExtras(destinationId: Int, singleTop: Boolean, args: Bundle?) =
    ScreenTracker.navigate(this, destinationId, singleTop, args)
