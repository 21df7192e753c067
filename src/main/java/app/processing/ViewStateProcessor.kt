package app.processing

import android.view.View
import org.json.JSONObject

/** Reports the state of views as JSON. */
interface ViewStateProcessor {
    fun getState(view: View): JSONObject

    /** Reports the visible root views through [visitor], adding to [state]. */
    fun reportVisibleRoots(view: View, state: JSONObject, visitor: ChildVisitor, z: Boolean)
}
