package app.predictiveback

import androidx.activity.BackEventCompat

/** A view that follows the predictive back gesture: its start, progress, commit and cancel. */
interface BackCallback {
    fun startBackProgress(backEvent: BackEventCompat)

    fun updateBackProgress(backEvent: BackEventCompat)

    fun handleBackInvoked()

    fun cancelBackProgress()
}
