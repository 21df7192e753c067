/*
 * Holds the views of the password detail screen so the fragment reaches them through fields
 * instead of repeated lookups. inflate builds the layout and hands the new view to bind, which
 * finds each child by id once and passes them to the constructor in order; the fields never change
 * after that.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.example.my.project.authenticator.R
import com.google.android.material.textview.MaterialTextView

/**
 * View binding of R.layout.fragment_view_password (ViewPasswordFragment): back and edit, the image
 * (or initials), name, URL, username and password with their copy buttons, the show/hide switch of
 * the password, notes and the date of the last change.
 */
class ViewPasswordBinding(
    @JvmField val root: ScrollView,
    @JvmField val ivBack: ImageView,
    @JvmField val ivEdit: ImageView,
    @JvmField val tvProfileImage: TextView,
    @JvmField val ivProfileImage: ImageView,
    @JvmField val tvName: MaterialTextView,
    @JvmField val tvUrl: MaterialTextView,
    @JvmField val tvUsername: MaterialTextView,
    @JvmField val ivCopyUsername: ImageView,
    @JvmField val tvPassword: MaterialTextView,
    @JvmField val ivShowPassword: ImageView,
    @JvmField val ivCopyPassword: ImageView,
    @JvmField val tvNotes: MaterialTextView,
    @JvmField val tvLastModified: MaterialTextView
) {
    /**
     * Returns the same object as root, the ScrollView at the top of the layout.
     */
    fun getRoot(): ScrollView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewPasswordBinding {
            // Inflating against the parent without attaching lets the parent supply the root's
            // layout parameters; attaching is done by hand on the next line.
            val view = inflater.inflate(R.layout.fragment_view_password, parent, false)
            // With a null parent nothing is attached, whatever attachToParent says.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root view must be a ScrollView or the cast throws ClassCastException; each child is
         * then found by its id under that root.
         */
        @JvmStatic
        fun bind(view: View): ViewPasswordBinding = ViewPasswordBinding(
            view as ScrollView,
            view.findViewById(R.id.ivBack),
            view.findViewById(R.id.ivEdit),
            view.findViewById(R.id.tvProfileImage),
            view.findViewById(R.id.ivProfileImage),
            view.findViewById(R.id.tvName),
            view.findViewById(R.id.tvUrl),
            view.findViewById(R.id.tvUsername),
            view.findViewById(R.id.ivCopyUsername),
            view.findViewById(R.id.tvPassword),
            view.findViewById(R.id.ivShowPassword),
            view.findViewById(R.id.ivCopyPassword),
            view.findViewById(R.id.tvNotes),
            view.findViewById(R.id.tvLastModified)
        )
    }
}
