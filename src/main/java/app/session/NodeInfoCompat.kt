package app.session

import android.view.View
import java.lang.ref.WeakReference

/** A tracked ad session: a weak reference to its ad view, so tracking never keeps the view alive. */
class NodeInfoCompat(view: View?) {
    @JvmField
    val viewRef: WeakReference<View?> = WeakReference(view)
}
