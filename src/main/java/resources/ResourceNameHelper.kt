package resources

import android.content.Context
import android.content.res.Resources

/** Names of resources for messages. */
object ResourceNameHelper {
    /** The resource name of [id] ("pkg:type/name"), or the number itself when it names no resource. */
    @JvmStatic
    fun getResourceName(id: Int, context: Context?): String {
        if (id <= 0x00FFFFFF || context == null) return id.toString()
        return try {
            context.resources.getResourceName(id)
        } catch (e: Resources.NotFoundException) {
            id.toString()
        }
    }
}
