/*
 * Handles three kinds of vault-screen callbacks. The kind given at construction picks the branch,
 * and the single untyped argument is cast to the type that branch needs. Kind 0 takes a Boolean
 * and either loads the fragment's ad or hides its ad frame. Kind 1 takes a Password and builds a
 * bottom sheet of options for it. Any other kind takes a String and copies it to the clipboard.
 * The sheet binds its views, fills in the name, date and either the image or the initials, then
 * sends every option click through one shared MultiLambda, tagged with that option's index.
 */
package app.account.handlers

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.OptionSelectClickListener
import lambdas.MultiLambda
import com.example.my.project.authenticator.otp.domain.model.Password
import com.example.my.project.authenticator.ui.fragments.VaultFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.binding.PasswordCardBinding
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import views.ViewLookup
import utils.AdUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VaultActionLambda(
    private val fragment: VaultFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {

        when (kind) {

            /* =========================================================
             * AD FRAME (Boolean): load the ad or hide its frame
             * ========================================================= */
            0 -> {
                // The cast throws if arg is null or not a Boolean, so callers using kind 0 must
                // pass one.
                val showAd = arg as Boolean

                if (showAd) {
                    fragment.loadAd()
                } else {
                    fragment.binding.adFrame.visibility = View.GONE
                }
            }

            /* =========================================================
             * OPTIONS SHEET (Password)
             * ========================================================= */
            1 -> {
                val item = arg as Password

                // The activity, not the fragment, is the context for both the dialog and the
                // inflater; requireActivity throws if the fragment is not attached.
                val context: Context = fragment.requireActivity()

                // Created once for this item and shared by all seven option listeners below, which
                // differ only in their index argument.
                val clicks = MultiLambda(10, fragment, item)

                val dialog = BottomSheetDialog(
                    context,
                    2132083484
                )

                // Inflated with no parent and not attached; the dialog becomes its parent through
                // setContentView below.
                val view = LayoutInflater.from(context).inflate(2131558484, null, false)

                // Binds the sheet's views; a missing one fails with its resource name
                val missingView = { id: Int ->
                    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                }
                // Lookups run in order and the first missing view throws, so a sheet is never
                // built with some views unbound; a view of the wrong type fails the cast instead.
                val card = ViewLookup.findChildViewById<View>(2131361939, view) as MaterialCardView?
                    ?: throw missingView(2131361939)
                val profileImage = ViewLookup.findChildViewById<View>(2131362312, view) as ShapeableImageView?
                    ?: throw missingView(2131362312)
                val content = ViewLookup.findChildViewById<View>(2131362708, view) as ConstraintLayout?
                    ?: throw missingView(2131362708)
                val copyPasswordOption = ViewLookup.findChildViewById<View>(2131362930, view) as MaterialTextView?
                    ?: throw missingView(2131362930)
                val moveFolderOption = ViewLookup.findChildViewById<View>(2131362931, view) as MaterialTextView?
                    ?: throw missingView(2131362931)
                val lockOption = ViewLookup.findChildViewById<View>(2131362932, view) as MaterialTextView?
                    ?: throw missingView(2131362932)
                val exportOption = ViewLookup.findChildViewById<View>(2131362933, view) as MaterialTextView?
                    ?: throw missingView(2131362933)
                val editOption = ViewLookup.findChildViewById<View>(2131362934, view) as MaterialTextView?
                    ?: throw missingView(2131362934)
                val dateText = ViewLookup.findChildViewById<View>(2131362944, view) as MaterialTextView?
                    ?: throw missingView(2131362944)
                val nameText = ViewLookup.findChildViewById<View>(2131362945, view) as MaterialTextView?
                    ?: throw missingView(2131362945)
                val tvProfileImage = ViewLookup.findChildViewById<View>(2131362954, view) as MaterialTextView?
                    ?: throw missingView(2131362954)
                val deleteOption = ViewLookup.findChildViewById<View>(2131362963, view) as MaterialTextView?
                    ?: throw missingView(2131362963)
                val viewPasswordOption = ViewLookup.findChildViewById<View>(2131362970, view) as MaterialTextView?
                    ?: throw missingView(2131362970)

                // The inflated layout's own root must be a MaterialCardView, or this cast throws
                // before the dialog is touched.
                val root = view as MaterialCardView

                // Groups every sheet view so each click listener receives the whole sheet along
                // with its own option index.
                val sheetBinding =
                    PasswordCardBinding(
                        root, card, profileImage, content,
                        copyPasswordOption, moveFolderOption, lockOption,
                        exportOption, editOption, dateText, nameText,
                        tvProfileImage, deleteOption, viewPasswordOption
                    )

                dialog.apply {

                    // Lets the user cancel the sheet, for example with the back key.
                    setCancelable(true)

                    setContentView(root)

                    // The sheet is shown before its texts, image and listeners are set, so those
                    // later assignments update views that are already on screen.
                    show()

                    nameText.text =
                        item.name

                    // Date treats lastModified as epoch milliseconds and formats it as two-digit
                    // day, two-digit month and four-digit year in the device's default locale and
                    // time zone, then inserts it into a string resource.
                    dateText.text =
                        context.getString(
                            2132017450,
                            SimpleDateFormat(
                                "dd/MM/yyyy",
                                Locale.getDefault()
                            ).format(
                                Date(item.lastModified)
                            )
                        )

                    // A null or empty path hides the image view and shows initials built from the
                    // name; otherwise the image view is shown and the initials view hidden, so
                    // exactly one of the two is visible.
                    if (item.profileImagePath.isNullOrEmpty()) {
                        profileImage.visibility =
                            View.GONE
                        tvProfileImage.visibility =
                            View.VISIBLE
                        AdUtils.showNameInitials(
                            tvProfileImage,
                            item.name
                        )
                    } else {
                        tvProfileImage.visibility =
                            View.GONE

                        profileImage.visibility =
                            View.VISIBLE

                        // The stored path is parsed as a URI and loaded asynchronously through
                        // Coil's shared image loader straight into profileImage.
                        val uri = Uri.parse(
                            item.profileImagePath
                        )
                        val loader = Coil.imageLoader(
                            profileImage.context
                        )
                        val request = ImageRequest.Builder(
                            profileImage.context
                        )
                        request.data(uri)
                        request.target(
                            profileImage
                        )
                        // The same drawable is used while loading and on failure, so an unreadable
                        // path still leaves a picture rather than an empty view.
                        request.placeholder(2131231128)
                        request.error(2131231128)
                        loader.enqueue(
                            request.build()
                        )
                    }

                    // Option indices run view 0, edit 1, move folder 2, lock 3, copy 4, delete 5,
                    // export 6; each listener also gets the shared clicks, the binding and the
                    // dialog.
                    viewPasswordOption
                        .setOnClickListener(
                            OptionSelectClickListener(
                                clicks,
                                sheetBinding,
                                dialog,
                                0
                            )
                        )

                    editOption
                        .setOnClickListener(
                            OptionSelectClickListener(
                                clicks,
                                sheetBinding,
                                dialog,
                                1
                            )
                        )

                    moveFolderOption
                        .setOnClickListener(
                            OptionSelectClickListener(
                                clicks,
                                sheetBinding,
                                dialog,
                                2
                            )
                        )

                    lockOption
                        .setOnClickListener(
                            OptionSelectClickListener(
                                clicks,
                                sheetBinding,
                                dialog,
                                3
                            )
                        )

                    copyPasswordOption
                        .setOnClickListener(
                            OptionSelectClickListener(
                                clicks,
                                sheetBinding,
                                dialog,
                                4
                            )
                        )

                    deleteOption
                        .setOnClickListener(
                            OptionSelectClickListener(
                                clicks,
                                sheetBinding,
                                dialog,
                                5
                            )
                        )

                    exportOption
                        .setOnClickListener(
                            OptionSelectClickListener(
                                clicks,
                                sheetBinding,
                                dialog,
                                6
                            )
                        )
                }
            }

            /* =========================================================
             * PASSWORD TEXT (String)
             * ========================================================= */
            else -> {
                // Every kind other than 0 or 1 lands here; arg must be a non-null String or this
                // cast throws.
                val secret = arg as String

                val activity = fragment.requireActivity()
                // Copies the text through the fragment's activity, which must be attached or
                // requireActivity throws.
                AdUtils.copyToClipboard(activity, secret)
            }
        }
    }
}
