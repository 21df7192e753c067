package app.dropdown

import android.view.View
import android.widget.AutoCompleteTextView

/**
 * The views of a dropdown menu field (Material's dropdown end icon): the text view that opens the
 * menu and the end icon beside it.
 */
class DropdownMenuState(
    @JvmField var autoCompleteTextView: AutoCompleteTextView?,
    @JvmField val endIconView: View
)
