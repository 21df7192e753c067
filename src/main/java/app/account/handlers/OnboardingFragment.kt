/*
 * Shows the onboarding layout. Once the view exists, the fragment creates ThemeViewModel, reads
 * the saved theme name, converts it to a ThemeMode and logs the result.
 */
package app.account.handlers

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.coroutines.ThemeViewModel
import app.totp.AdsState
import app.totp.ThemeMode
import com.example.my.project.authenticator.databinding.FragmentOnboardingBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingFragment : Fragment() {
    private val viewModel: ThemeViewModel by viewModels()

    /**
     * The binding is not kept, so only its root view is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOnboardingBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes sure the view model is created along with the view
        viewModel
        // When no theme has been stored, the name falls back to SYSTEM_DEFAULT.
        val savedTheme = AdsState.sharedPreferences.getString("app_theme", "SYSTEM_DEFAULT")!!
        // A stored name that matches no ThemeMode constant becomes LIGHT rather than failing. For
        // example, a name of "DARKK" yields LIGHT.
        val themeMode = try {
            ThemeMode.valueOf(savedTheme)
        } catch (e: IllegalArgumentException) {
            ThemeMode.LIGHT
        }
        // The resolved mode is only logged and is not applied here.
        Log.d("SecondOnBoarding", "onViewCreated: $themeMode")
    }
}
