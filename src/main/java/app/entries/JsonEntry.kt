package app.entries

import org.json.JSONObject

/** One entry of a JSON list, kept as its object. */
class JsonEntry(@JvmField val json: JSONObject) {
    override fun toString(): String = json.toString()
}
