package app.walking

import android.view.View
import app.processing.ChildVisitor
import app.processing.ViewStateProcessor
import org.json.JSONObject

/** Visits one root view with a processor, adding its state to the given JSON. */
fun interface RootWalker : ChildVisitor {
    fun visit(root: View, processor: ViewStateProcessor, state: JSONObject)
}
