package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.example.my.project.authenticator.R

/** View binding of fragment_set_password (built by SetPasswordFragment.onCreateView). */
class SetPasswordBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val confirmPasswordCard: MaterialCardView,
    @JvmField val currentPasswordCard: MaterialCardView,
    @JvmField val currentPasswordLabel: AppCompatTextView,
    @JvmField val etConfirmPassword: AppCompatEditText,
    @JvmField val etCurrentPassword: AppCompatEditText,
    @JvmField val etNewPassword: AppCompatEditText,
    @JvmField val confirmPasswordToggle: ImageView,
    @JvmField val currentPasswordToggle: ImageView,
    @JvmField val newPasswordToggle: ImageView,
    @JvmField val backButton: ImageView,
    @JvmField val newPasswordCard: MaterialCardView,
    @JvmField val savePassword: MaterialButton,
    @JvmField val subtitleText: TextView,
    @JvmField val titleText: TextView,
) {
    /** The current-password card, shown only once an app password is set. */
    @JvmField
    val currentPassword: View = currentPasswordCard

    /** The "current password is not correct" notice, hidden until a wrong password is entered. */
    @JvmField
    val currentPasswordNotCorrect: View = root.findViewById(R.id.currentPasswordNotCorrect)

    fun getRoot(): ConstraintLayout = root
}
