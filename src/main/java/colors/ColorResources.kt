package colors

import android.content.Context
import androidx.core.content.ContextCompat

object ColorResources {
    /** The colour resource [id] in [context]'s theme (ContextCompat.getColor). */
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
