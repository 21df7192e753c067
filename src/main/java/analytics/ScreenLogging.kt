package analytics

import android.app.Activity

/** Records that this activity shows the screen named [name] (ScreenTracker.logScreen). */
fun Activity.logScreen(name: String) = ScreenTracker.logScreen(this, name)
