package session

import android.view.View
import java.lang.ref.WeakReference

/** A tracked ad session: a weak reference to its ad view. */
class ViewRef(view: View) {
    @JvmField
    val viewReference = WeakReference(view)
}
