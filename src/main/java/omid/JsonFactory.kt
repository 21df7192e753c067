package omid

import org.json.JSONObject

/** The JSON of the ad measurement code. */
object JsonFactory {
	/** A view frame: position and size. */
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
