package app.context

import android.content.Context

/** The application context that the app's component hands to the objects it builds. */
class ContextModule(@JvmField val applicationContext: Context)
