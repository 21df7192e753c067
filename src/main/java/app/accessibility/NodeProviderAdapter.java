/*
 * Connects the platform AccessibilityNodeProvider to an AccessibilityHelper. Each framework
 * callback is passed to the helper with the same virtual view id. Compat node results are
 * unwrapped into platform AccessibilityNodeInfo objects, and null is passed back when the helper
 * has no node for that id.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

import app.holder.AccessibilityHelper;

public class NodeProviderAdapter extends AccessibilityNodeProvider {
    public final AccessibilityHelper helper;

    public NodeProviderAdapter(AccessibilityHelper helper) {
        this.helper = helper;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // A null compat node from the helper means there is no node for this virtual view id, so
        // null is returned instead of unwrapping.
        AccessibilityNodeInfoCompat provider = helper.createNodeInfo(virtualViewId);
        if (provider == null) {
            AccessibilityNodeInfo nodeInfo = null;
            return nodeInfo;
        } else {
            AccessibilityNodeInfo accessibilityNodeInfo = provider.unwrap();
            return accessibilityNodeInfo;
        }
    }

    @Override
    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String search, int virtualViewId) {
        // Text search is not passed to the helper: the helper is only dereferenced, which throws
        // if it is null, and the result is always null.
        helper.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int virtualViewId) {
        AccessibilityNodeInfoCompat nodeInfoCompat = helper.findFocusedNode(virtualViewId);
        if (nodeInfoCompat == null) {
            AccessibilityNodeInfo nodeInfo = null;
            return nodeInfo;
        } else {
            return nodeInfoCompat.unwrap();
        }
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The helper's boolean is returned unchanged, so whether the action counts as handled is
        // decided entirely by the helper.
        return helper.performAction(virtualViewId, action, arguments);
    }
}
