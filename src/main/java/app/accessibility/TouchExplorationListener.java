/*
 * Changes whether a dropdown's end icon view is exposed to accessibility services when touch
 * exploration is switched on or off. The dropdown is reached through the DropdownOwner's target,
 * cast to DropdownMenuState. Equality and hash code come only from that owner, so two listeners
 * built around equal owners compare equal.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import java.util.WeakHashMap;

import app.common.CommonHelpers;
import app.dropdown.DropdownMenuState;
import app.totp.DropdownOwner;
import views.ViewRegistry;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final DropdownOwner state;

    public TouchExplorationListener(DropdownOwner state) {
        this.state = state;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TouchExplorationListener)) return false;
        TouchExplorationListener that = (TouchExplorationListener) other;
        return this.state.equals(that.state);
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        DropdownMenuState dropdown = (DropdownMenuState) this.state.target;
        AutoCompleteTextView editText = dropdown.autoCompleteTextView;
        // Nothing changes when there is no text view, or when CommonHelpers.isEditable returns true
        // for it.
        if (editText == null || CommonHelpers.isEditable(editText)) {
            return;
        }

        int importance;
        // With exploration on, the end icon is hidden from accessibility
        // (IMPORTANT_FOR_ACCESSIBILITY_NO); with it off, the icon is marked important again
        // (IMPORTANT_FOR_ACCESSIBILITY_YES).
        if (enabled) {
            importance = View.IMPORTANT_FOR_ACCESSIBILITY_NO;
        } else {
            importance = View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        }

        WeakHashMap weakHashMap = ViewRegistry.entries;
        dropdown.endIconView.setImportantForAccessibility(importance);
    }
}
