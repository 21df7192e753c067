/*
 * Turns an inflated item_account card into typed references to its four text views: inflate builds
 * the view and hands it to bind, which casts the root to MaterialCardView and looks up each child
 * by id, failing fast with the missing id's resource name when a child is absent.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.my.project.authenticator.R
import com.google.android.material.card.MaterialCardView

/** View binding of layout/item_account: one account card of the home list. */
class AccountItemBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val accountName: TextView,
    @JvmField val accountIssuer: TextView,
    @JvmField val accountCode: TextView,
    @JvmField val accountTimer: TextView,
) {
    fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountItemBinding {
            val view = inflater.inflate(R.layout.item_account, parent, false)
            // Inflation never attaches by itself; the card is added to parent here only on
            // request, and nothing is added when parent is null.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): AccountItemBinding {
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return AccountItemBinding(
                view as MaterialCardView,
                find(R.id.accountName),
                find(R.id.accountIssuer),
                find(R.id.accountCode),
                find(R.id.accountTimer),
            )
        }
    }
}
