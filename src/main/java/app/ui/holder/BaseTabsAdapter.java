package app.ui.holder;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/** A ViewPager2 adapter of fragments hosted by an activity (androidx FragmentStateAdapter). */
public abstract class BaseTabsAdapter extends FragmentStateAdapter {
    protected BaseTabsAdapter(FragmentActivity host) {
        super(host);
    }
}
