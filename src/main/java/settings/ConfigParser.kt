package settings

import app.account.handlers.MultiKindHolder
import org.json.JSONObject

/** Reads crash-report settings from JSON (the default parser ignores it and gives defaults). */
interface ConfigParser {
    fun parseConfig(kind: MultiKindHolder, m: JSONObject): RetryConfig
}
