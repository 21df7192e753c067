/*
 * Serves a fixed list of fragments to a pager. The page count is the list size, and each position
 * returns the fragment stored at that index, the same instance every time.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.holder.BaseTabsAdapter;

import java.util.ArrayList;
import java.util.List;

import checks.ParamValidator;

public final class TabsPagerAdapter extends BaseTabsAdapter {
    public final List fragments;

    public TabsPagerAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        super(fragmentActivity);
        this.fragments = arrayList;
    }

    @Override
    public final Fragment createFragment(int i) {
        // i must lie within the list; out of range, List.get throws.
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
