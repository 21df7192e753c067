package actions

import com.example.my.project.authenticator.ui.fragments.SettingScreen

/**
 * What a screen does once its interstitial is over (or when none is shown). Kind 13 is the settings
 * screen's cloud-backup row: it goes on as the account row does (sign in first, or open the backup
 * screen).
 */
class AfterAdAction(private val owner: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 13) {
            val screen = owner as SettingScreen
            if (screen.isAdded) screen.onAccountClick()
        }
    }
}
