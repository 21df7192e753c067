package app.viewstate

import android.os.Parcel
import android.os.Parcelable
import androidx.customview.view.AbsSavedState

/** The saved state of a view: the state of its superclass first, then its own fields. */
open class BaseParcelState : AbsSavedState {
    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader)

    constructor(superState: Parcelable) : super(superState)
}
