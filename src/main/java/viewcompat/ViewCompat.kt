package viewcompat

import android.view.View
import java.util.WeakHashMap

/** View helpers: the property animators made for views, by view. */
object ViewCompat {
    @JvmField
    val propertyAnimators = WeakHashMap<View, Any>()
}
