package messages

import android.content.Context
import android.widget.Toast

/** Short messages to the user. */
object MessageUtils {
    /** Shows [message] in a short toast. */
    @JvmStatic
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
