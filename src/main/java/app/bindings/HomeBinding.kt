/*
 * Gathers the home screen's 30 views (the root and 29 children) so the fragment can reach them
 * without its own lookups. inflate inflates fragment_home against the given parent, attaches it
 * only on request, and hands the view to bind. bind casts the root to FrameLayout and finds each
 * child by id, in constructor order. The binding holds plain references and no state: it shows or
 * hides none of the bars, placeholders or overlays. Which of them is visible is up to whoever
 * holds it.
 */
package app.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.my.project.authenticator.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * View binding of R.layout.fragment_home (HomeFragment): the top bar (search, guide, profile, menu),
 * the selection and editing bars, the search bar, the not-backed-up banner, the category row, the
 * empty-list placeholder with its add buttons, the account list, the add menu and its button, and
 * the loading overlay. Kotlin callers also name it FragmentHomeBinding.
 */
class HomeBinding(
    @JvmField val root: FrameLayout,
    @JvmField val clTopLayout: LinearLayout,
    @JvmField val ivSearchView: ImageView,
    @JvmField val ivHelp: ImageView,
    @JvmField val ivProfile: ImageView,
    @JvmField val ivMenu: ImageView,
    @JvmField val clDeleteSelection: LinearLayout,
    @JvmField val ivCloseSelection: ImageView,
    @JvmField val searchViewLayout: LinearLayout,
    @JvmField val searchView: EditText,
    @JvmField val ivCloseSearch: ImageView,
    @JvmField val rlNotBackUp: LinearLayout,
    @JvmField val tvBackupNow: TextView,
    @JvmField val categoriesAccount: RecyclerView,
    @JvmField val searchPlaceHolder: TextView,
    @JvmField val llPlaceHolderLayout: LinearLayout,
    @JvmField val buttonsPlaceHolders: LinearLayout,
    @JvmField val tvPlaceHolderScan: TextView,
    @JvmField val tvPlaceHolderEnter: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val accountData: RecyclerView,
    @JvmField val clEditing: LinearLayout,
    @JvmField val ivCopy: ImageView,
    @JvmField val ivEdit: ImageView,
    @JvmField val ivDelete: ImageView,
    @JvmField val llAddMenu: LinearLayout,
    @JvmField val ivScanQR: TextView,
    @JvmField val ivEnterKey: TextView,
    @JvmField val faButton: FloatingActionButton,
    @JvmField val loading: ProgressBar
) {
    fun getRoot(): FrameLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeBinding {
            // The parent gives the root layout params of the right type. The view is not attached
            // yet.
            val view = inflater.inflate(R.layout.fragment_home, parent, false)
            // With false, the caller must add the view itself, as a fragment's onCreateView
            // requires. A null parent makes true do nothing.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Arguments are matched by position. progressBar and loading are both ProgressBars, and
         * categoriesAccount and accountData are both RecyclerViews, so swapping either pair here
         * would compile and run but wire the wrong view. A missing id fails the constructor's null
         * check with a NullPointerException.
         */
        @JvmStatic
        fun bind(view: View): HomeBinding = HomeBinding(
            view as FrameLayout,
            view.findViewById(R.id.clTopLayout),
            view.findViewById(R.id.ivSearchView),
            view.findViewById(R.id.ivHelp),
            view.findViewById(R.id.ivProfile),
            view.findViewById(R.id.ivMenu),
            view.findViewById(R.id.clDeleteSelection),
            view.findViewById(R.id.ivCloseSelection),
            view.findViewById(R.id.searchViewLayout),
            view.findViewById(R.id.searchView),
            view.findViewById(R.id.ivCloseSearch),
            view.findViewById(R.id.rlNotBackUp),
            view.findViewById(R.id.tvBackupNow),
            view.findViewById(R.id.categoriesAccount),
            view.findViewById(R.id.searchPlaceHolder),
            view.findViewById(R.id.llPlaceHolderLayout),
            view.findViewById(R.id.buttonsPlaceHolders),
            view.findViewById(R.id.tvPlaceHolderScan),
            view.findViewById(R.id.tvPlaceHolderEnter),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.accountData),
            view.findViewById(R.id.clEditing),
            view.findViewById(R.id.ivCopy),
            view.findViewById(R.id.ivEdit),
            view.findViewById(R.id.ivDelete),
            view.findViewById(R.id.llAddMenu),
            view.findViewById(R.id.ivScanQR),
            view.findViewById(R.id.ivEnterKey),
            view.findViewById(R.id.faButton),
            view.findViewById(R.id.loading)
        )
    }
}
