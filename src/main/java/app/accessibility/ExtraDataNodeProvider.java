/*
 * Accessibility node provider that takes every node lookup and action from NodeProviderAdapter.
 * Its extra-data hook only dereferences the helper and adds nothing to the node.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import app.holder.AccessibilityHelper;

public final class ExtraDataNodeProvider extends NodeProviderAdapter {
    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        this.helper.getClass();
    }

    public ExtraDataNodeProvider(AccessibilityHelper helper) {
        super(helper);
    }
}
