package com.example.my.project.authenticator.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner whose drop-down may end in a footer row (CustomSpinnerAdapter shows the footer in the
 * last row while footerEnabled is on, and hides both row parts when it is off).
 */
class CustomSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    /** Whether the adapter's last row is the footer. */
    @JvmField
    var footerEnabled: Boolean = false
}
