/*
 * Handles the language screen's two actions through one invoke: building its view binding or
 * committing the user's choice. The binding path inflates the layout with no parent and checks
 * each required view in turn, returning a LanguageBinding only when all are present. The apply
 * path saves the selectedLanguage set by LanguageSelectCallback along with two first-run flags,
 * logs an analytics event and then moves to the next screen.
 */
package app.screens

import com.example.my.project.authenticator.R
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.auth.coroutines.AppPreferenceViewModel
import app.totp.AdsState
import com.example.my.project.authenticator.ui.activities.SelectLanguageActivity
import databinding.LanguageBinding
import analytics.ScreenTracker
import views.ViewLookup

/**
 * kind 0 inflates the language screen binding, any other kind applies the selected language.
 */
class LanguageSelectAction(
    private val activity: SelectLanguageActivity,
    private val kind: Int
) : app.callback.Action {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_select_language, null, false)
                // missingId always holds the ID about to be checked, so a failed lookup makes the
                // exception name that view; for example, with adCard found but adFrame absent it
                // reports adFrame.
                var missingId = R.id.adCard
                if (ViewLookup.findChildViewById<CardView>(R.id.adCard, view) != null) {
                    missingId = R.id.adFrame
                    val adFrame = ViewLookup.findChildViewById<FrameLayout>(R.id.adFrame, view)
                    if (adFrame != null) {
                        missingId = R.id.confirm
                        val image = ViewLookup.findChildViewById<ImageView>(R.id.confirm, view)
                        if (image != null) {
                            missingId = R.id.languagesList
                            val list = ViewLookup.findChildViewById<RecyclerView>(R.id.languagesList, view)
                            if (list != null) {
                                // The root cast happens only after the first four views are found.
                                val root = view as ConstraintLayout
                                missingId = R.id.toolbarTitle
                                // toolbarTitle and topBar must exist but are not kept in the
                                // binding.
                                if (ViewLookup.findChildViewById<TextView>(R.id.toolbarTitle, view) != null) {
                                    missingId = R.id.topBar
                                    if (ViewLookup.findChildViewById<LinearLayout>(R.id.topBar, view) != null) {
                                        return LanguageBinding(root, adFrame, image, list)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the ID into
                // its resource name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                val sharedPrefRepo: AppPreferenceViewModel = activity.viewModel

                // Each value goes through its own editor; apply updates the in-memory preferences
                // at once and writes to disk asynchronously.
                sharedPrefRepo.appPreference
                    .sharedPreferences
                    .edit()
                    .putString("phone_languages", activity.selectedLanguage)
                    .apply()

                sharedPrefRepo.appPreference
                    .sharedPreferences
                    .edit()
                    .putString("languages_first_time", "true")
                    .apply()

                // The language-shown flag goes to AdsState's preferences, not to the app
                // preference store.
                val preferences = AdsState.sharedPreferences
                val editor = preferences.edit()
                editor.putBoolean("IS_LANGUAGE_SHOWN", true)
                editor.apply()

                ScreenTracker.track(activity, "language_apply_click")

                // Navigation comes last, after all flags and the analytics event are recorded.
                SelectLanguageActivity.navigateNext(activity)
                return Unit
            }
        }
    }
}
