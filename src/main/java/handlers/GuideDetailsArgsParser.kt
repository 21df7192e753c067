package handlers

import android.os.Bundle
import app.account.handlers.GuideDetailsArgs

/** Reads GuideDetailsFragment's navigation arguments: the "url" of the guide (null when absent). */
object GuideDetailsArgsParser {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GuideDetailsArgs {
        bundle.classLoader = GuideDetailsArgs::class.java.classLoader
        val url = if (bundle.containsKey("url")) bundle.getString("url") else null
        return GuideDetailsArgs(url)
    }
}
