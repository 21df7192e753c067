package viewcontent

import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

/** View helpers. */
object ViewSupport {
    /** Hands [payload] to [view]; gives what the view did not take, null when it took everything. */
    @JvmStatic
    fun performReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? =
        ViewCompat.performReceiveContent(view, payload)
}
