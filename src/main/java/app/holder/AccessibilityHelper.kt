package app.holder

import android.os.Bundle
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * The accessibility side of a host view (as ExploreByTouchHelper is for a view with virtual
 * children): it builds the node of the host, id [HOST_ID], finds the focused node and performs
 * actions on it; [target] is the object the host works for (the group a chip checks itself in).
 */
open class AccessibilityHelper @JvmOverloads constructor(
    @JvmField val host: View? = null,
    @JvmField var target: Any? = null
) {
    /** The node for [virtualViewId]; the host has no virtual children, so only [HOST_ID] has one. */
    open fun createNodeInfo(virtualViewId: Int): AccessibilityNodeInfoCompat? {
        val view = host ?: return null
        if (virtualViewId != HOST_ID) return null
        val node = AccessibilityNodeInfoCompat.obtain(view)
        view.onInitializeAccessibilityNodeInfo(node.unwrap())
        return node
    }

    /** The node that holds the accessibility focus, when it is the host's. */
    open fun findFocusedNode(virtualViewId: Int): AccessibilityNodeInfoCompat? {
        val view = host ?: return null
        return if (view.isAccessibilityFocused) createNodeInfo(HOST_ID) else null
    }

    /** Performs [action] on the host; false for a virtual view or without a host. */
    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        val view = host ?: return false
        if (virtualViewId != HOST_ID) return false
        return view.performAccessibilityAction(action, arguments)
    }

    companion object {
        const val HOST_ID = View.NO_ID
    }
}
