package views

import android.view.View

/** Looks up a view binding's children: the child of [root] (or [root] itself) with the given id, or null. */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, root: View): T? {
        if (root.id == id) {
            @Suppress("UNCHECKED_CAST")
            return root as T
        }
        @Suppress("UNCHECKED_CAST")
        return app.views.Logger.findView(id, root) as T?
    }

    /** Same as [findChildViewById]. */
    @JvmStatic
    fun <T : View> find(id: Int, root: View): T? = findChildViewById(id, root)
}
