package processor

import android.view.View
import org.json.JSONObject
import walker.ViewCollector
import walker.ViewVisitor

/** Reports one root view through [visitor], adding to [json]. */
fun interface ViewRenderer : ViewCollector {
    fun render(root: View, visitor: ViewVisitor, json: JSONObject, newSession: Boolean)
}
