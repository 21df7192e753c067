package walker

import android.view.View
import org.json.JSONObject

/** Reports the state of the app's views to the ad measurement code. */
interface ViewVisitor {
    fun getDeviceInfo(view: View): JSONObject

    fun dispatchToViews(view: View, json: JSONObject, collector: ViewCollector, deviceStateChanged: Boolean, newSession: Boolean)
}
