package app.settings

import app.account.handlers.MultiKindHolder
import org.json.JSONObject

/** Reads crash-report settings from their JSON form. */
interface SettingsJsonParser {
    fun parseSettings(holder: MultiKindHolder, json: JSONObject): ReportSettings
}
