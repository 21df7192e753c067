/*
 * Receives values from the language screen: for kind 0 a LanguagesModel whose code becomes the
 * activity's selected language, otherwise a Boolean deciding whether the ad is shown.
 */
package app.screens

import android.view.View
import com.example.my.project.authenticator.otp.domain.model.LanguagesModel
import com.example.my.project.authenticator.ui.activities.SelectLanguageActivity

/**
 * kind 0 stores the picked language, any other kind shows or hides the ad frame.
 */
class LanguageSelectCallback(
    private val activity: SelectLanguageActivity,
    private val kind: Int
) : app.callback.CoroutineFlow {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val language = value as LanguagesModel
                activity.selectedLanguage = language.code
            }
            else -> {
                // The cast throws if value is null or not a Boolean.
                if (value as Boolean) {
                    activity.showAd()
                } else {
                    // GONE also removes the frame's layout space.
                    val adFrame: View = activity.binding.adFrame
                    adFrame.visibility = View.GONE
                }
            }
        }
}
