package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * View binding of R.layout.fragment_add_password (AddPasswordFragment): back, the picked image (or
 * its placeholder), title, URL, username, password and notes, save, and the ad slot. The screen
 * holds it as its subclass app.bindings.AddPasswordBinding, which inflates it.
 */
open class PasswordBinding(
    @JvmField val root: ScrollView,
    @JvmField val ivBack: ImageView,
    @JvmField val flProfileImage: FrameLayout,
    @JvmField val tvProfileImage: TextView,
    @JvmField val ivProfileImage: ImageView,
    @JvmField val titleLayout: TextInputLayout,
    @JvmField val titleEdit: TextInputEditText,
    @JvmField val urlEdit: TextInputEditText,
    @JvmField val usernameLayout: TextInputLayout,
    @JvmField val usernameEdit: TextInputEditText,
    @JvmField val passwordLayout: TextInputLayout,
    @JvmField val passwordEdit: TextInputEditText,
    @JvmField val notesEdit: TextInputEditText,
    @JvmField val btnSave: MaterialButton,
    @JvmField val adFrame: FrameLayout
) {
    fun getRoot(): View = root
}
