/*
 * Handles a callback value whose meaning depends on type. For type 0 the value is a Boolean that
 * picks between showing an interstitial ad and hiding the ad frame.
 */
package app.account.handlers

import android.view.View
import app.data.db.CategoryRow
import com.example.my.project.authenticator.ui.fragments.AccountsDetails

internal class AccountsDetailsCallback(
    private val captured: AccountsDetails, private val type: Int
) : (Any) -> Unit {
    override fun invoke(obj: Any) {
        when (type) {
            0 -> if (obj as Boolean) {
                captured.interstitialAds()
            } else {
                captured.binding.adFrame.visibility = View.GONE
            }

            else -> {
                // For any other type the value must be a String. It is added as a category whose
                // first field is 0, and then the save button is clicked from code.
                val groupName = obj as String
                captured.homeViewModel().addCategory(CategoryRow(0, groupName))
                captured.binding.saveButton.performClick()
            }
        }
    }
}
