package views

import android.view.View
import android.view.ViewGroup

/** Looks up a view binding's children: the child of [root] (or [root] itself) with the given id, or null. */
object ViewLookup {
	@JvmStatic
	fun <T : View> findChildViewById(id: Int, root: View): T? {
		if (root.id == id) {
			@Suppress("UNCHECKED_CAST")
			return root as T
		}
		if (root !is ViewGroup) return null
		for (i in 0 until root.childCount) {
			val found = root.getChildAt(i).findViewById<T>(id)
			if (found != null) return found
		}
		return null
	}

	/** Same as [findChildViewById]. */
	@JvmStatic
	fun <T : View> find(id: Int, root: View): T? = findChildViewById(id, root)
}
