package app.state

import org.json.JSONObject

/** The state of a view as JSON. */
object StateJson {
    /** The view's frame: position and size. */
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject {
        val json = JSONObject()
        json.put("x", x)
        json.put("y", y)
        json.put("width", width)
        json.put("height", height)
        return json
    }
}
