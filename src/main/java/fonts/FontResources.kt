package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontResources {
	/** The font resource [id] (ResourcesCompat.getFont). */
	@JvmStatic
	fun getFont(id: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, id)
}
