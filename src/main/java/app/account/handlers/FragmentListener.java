/*
 * Pairs a fragment with an integer action code for a popup item listener; both are fixed at
 * construction.
 */
package app.account.handlers;

import androidx.fragment.app.Fragment;

import app.popup.PopupItemListener;

public final class FragmentListener implements PopupItemListener {
    public final int action;
    public final Fragment fragment;

    public FragmentListener(Fragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }
}
