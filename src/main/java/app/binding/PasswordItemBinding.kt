/*
 * Builds one list row entirely in code and keeps references to its three working views. inflate
 * makes a padded ConstraintLayout root holding a horizontal LinearLayout: a vertical text column
 * (name above user name) that takes all spare width, then the copy icon at the end. The
 * constructor is private, so inflate is the only way to get a binding. The binding sets no text
 * and no listeners; it only holds the views.
 */
package app.binding

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Binding of one row of the vault's password list: the entry's name and user name, and a copy
 * button for its password. The row is built in code, so it needs no layout resource.
 */
class PasswordItemBinding private constructor(
    @JvmField val root: ConstraintLayout,
    @JvmField val nameText: TextView,
    @JvmField val usernameText: TextView,
    @JvmField val copyButton: ImageView,
) {
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PasswordItemBinding {
            val context = inflater.context
            val root = ConstraintLayout(context)
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 12 dp turned into pixels with the screen density and truncated. For example, a
            // density of 2.75 gives 33 px on each side.
            val pad = (12 * context.resources.displayMetrics.density).toInt()
            root.setPadding(pad, pad, pad, pad)
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            // A generated id, unique among views, gives the row an id that the ConstraintLayout
            // can refer to.
            row.id = View.generateViewId()
            val texts = LinearLayout(context)
            texts.orientation = LinearLayout.VERTICAL
            // Both text lines are held to one line and cut with an ellipsis at the end, so a long
            // value never makes the row taller.
            val name = TextView(context).apply {
                textSize = 16f
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            // Smaller text than the name (13 sp against 16 sp), with the same one-line truncation.
            val username = TextView(context).apply {
                textSize = 13f
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            texts.addView(name)
            texts.addView(username)
            // Width 0 with weight 1 gives the text column all the width left after the icon. This
            // keeps the copy icon at the right edge however long the text is.
            row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            val copy = ImageView(context).apply {
                setImageResource(android.R.drawable.ic_menu_agenda)
                contentDescription = "Copy password"
            }
            row.addView(copy, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            root.addView(row, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
            // With attachToParent false, or no parent, the row comes back detached and the caller
            // must add it. Its MATCH_PARENT width then applies wherever it is added.
            if (attachToParent && parent != null) parent.addView(root)
            return PasswordItemBinding(root, name, username, copy)
        }
    }
}
