package views

import android.view.View
import java.util.WeakHashMap

/**
 * Per-view records kept without holding the views alive (the weak map that ViewCompat keeps for
 * its view property animators).
 */
object ViewRegistry {
    @JvmField
    val entries = WeakHashMap<View, Any?>()
}
