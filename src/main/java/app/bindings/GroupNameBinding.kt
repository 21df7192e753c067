/*
 * Inflates the group name sheet and looks up its input and save button by id. There is no separate
 * bind, so each binding comes from a fresh inflation.
 */
package app.bindings

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.example.my.project.authenticator.R
import com.google.android.material.button.MaterialButton

/** View binding of layout/bottom_sheet_group_name: the new group's name and its save button (SheetActionListener kind 2). */
class GroupNameBinding(
    @JvmField val root: LinearLayout,
    @JvmField val groupNameInput: AppCompatEditText,
    @JvmField val saveGroup: MaterialButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GroupNameBinding {
            // A null parent leaves the root without parent layout params. The cast needs a
            // LinearLayout root.
            val root = inflater.inflate(R.layout.bottom_sheet_group_name, null, false) as LinearLayout
            return GroupNameBinding(root, root.findViewById(R.id.groupNameInput), root.findViewById(R.id.saveGroup))
        }
    }
}
