package omid

import app.state.StateJson
import org.json.JSONObject

/** The JSON of the ad measurement code. */
object JsonFactory {
    /** A view frame: position and size (the same JSON as a view's state). */
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject = StateJson.create(x, y, width, height)
}
