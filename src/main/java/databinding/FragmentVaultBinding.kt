/*
 * Binds the vault fragment's layout: inflate builds R.layout.fragment_vault against an optional
 * parent and adds it there only when asked, then bind finds the four child views under the
 * FrameLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.my.project.authenticator.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** View binding of R.layout.fragment_vault (VaultFragment): the entries, the empty-vault note, the add button and the ad slot. */
class FragmentVaultBinding(
    @JvmField val root: FrameLayout,
    @JvmField val tvEmptyVault: TextView,
    @JvmField val rvPasswords: RecyclerView,
    @JvmField val adFrame: FrameLayout,
    @JvmField val fabAddPassword: FloatingActionButton
) {
    fun getRoot(): FrameLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVaultBinding {
            // Passing the parent without attaching applies its layout params yet returns the
            // layout's own root, while attaching here would return the parent, which bind could
            // not cast.
            val view = inflater.inflate(R.layout.fragment_vault, parent, false)
            // With a null parent, attachToParent has no effect.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentVaultBinding = FragmentVaultBinding(
            view as FrameLayout,
            view.findViewById(R.id.tvEmptyVault),
            view.findViewById(R.id.rvPasswords),
            view.findViewById(R.id.adFrame),
            view.findViewById(R.id.fabAddPassword)
        )
    }
}
