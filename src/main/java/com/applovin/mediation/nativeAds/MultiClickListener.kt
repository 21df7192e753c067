package com.applovin.mediation.nativeAds

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import app.ui.adapters.CustomSpinnerAdapter

/**
 * The app's small click handlers, one class for several uses chosen by kind: kind 7 is
 * CustomSpinnerAdapter's footer row (runs the adapter's listener); the other kinds are back
 * buttons, which act as the system Back does for their activity or fragment.
 */
class MultiClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when {
            kind == 7 -> (target as CustomSpinnerAdapter).listener?.invoke()
            target is ComponentActivity -> target.onBackPressedDispatcher.onBackPressed()
            target is Fragment -> target.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> throw IllegalStateException("no click action of kind $kind for $target")
        }
    }
}
