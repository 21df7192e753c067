package base

import android.content.Context
import android.os.LocaleList
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

/**
 * Base of the screens that manage their own Hilt component (ComponentBaseActivity): an
 * AppCompatActivity shown in the language the user picked ("phone_languages", "en" when unset).
 */
open class BaseActivity : AppCompatActivity(), AdTarget {
    override fun attachBaseContext(newBase: Context) {
        val code = newBase.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("phone_languages", "en") ?: "en"
        val locale = Locale.forLanguageTag(code)
        val configuration = newBase.resources.configuration
        val list = LocaleList(locale)
        LocaleList.setDefault(list)
        configuration.setLocales(list)
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    private companion object {
        /** The app's preferences file (the one app.totp.PreferenceStore opens). */
        const val PREFERENCES = "com.example.my.project.authenticator.BuildConfig"
    }
}
