package com.example.my.project.authenticator.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.LocaleList
import java.util.Locale

/** The app language: saved under "phone_languages" in the app's preferences ("en" by default), applied to a context's resources. */
object LocaleHelper {
    private const val PREFERENCES = "com.example.my.project.authenticator.BuildConfig"
    private const val KEY = "phone_languages"

    /** The saved language code. */
    @JvmStatic
    fun getLanguage(context: Context): String =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY, "en") ?: "en"

    /** Applies [language] to [context]'s resources, and saves it first when [persist] is set. */
    @JvmStatic
    fun setLocale(context: Context, language: String, persist: Boolean) {
        if (persist) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY, language).apply()
        }
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocales(LocaleList(locale))
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}

/** Brings the app back in the saved language: MainActivity anew, on a cleared task (the screens under [activity] were made in the old one). */
fun refreshActivity(activity: Activity) {
    activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
}
