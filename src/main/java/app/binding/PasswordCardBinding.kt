package app.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of the password options sheet (R.layout.bottom_sheet_password_options). The option views
 * are numbered in the order the sheet wires them: view, edit, the two copy rows, copy password,
 * delete, share.
 */
class PasswordCardBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val card: MaterialCardView,
    @JvmField val profileImage: ShapeableImageView,
    @JvmField val content: ConstraintLayout,
    copyPasswordOption: MaterialTextView,
    moveFolderOption: MaterialTextView,
    lockOption: MaterialTextView,
    exportOption: MaterialTextView,
    editOption: MaterialTextView,
    @JvmField val dateText: MaterialTextView,
    @JvmField val nameText: MaterialTextView,
    @JvmField val tvProfileImage: MaterialTextView,
    deleteOption: MaterialTextView,
    viewPasswordOption: MaterialTextView
) {
    @JvmField val firstOptionView: View = viewPasswordOption
    @JvmField val secondOptionView: View = editOption
    @JvmField val thirdOptionView: View = moveFolderOption
    @JvmField val fourthOptionView: View = lockOption
    @JvmField val fifthOptionView: View = copyPasswordOption
    @JvmField val sixthOptionView: View = deleteOption
    @JvmField val seventhOptionView: View = exportOption
}
