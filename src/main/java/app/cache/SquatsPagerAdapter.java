/*
 * Feeds a ViewPager2 from a list of fragments filled by other code. The page count is the list
 * size, and each position returns the stored instance instead of building a new one. A position at
 * or past the list size throws IndexOutOfBoundsException.
 */
package app.cache;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class SquatsPagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments;

    public SquatsPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        this.fragments = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public androidx.fragment.app.Fragment createFragment(int position) {
        // The pages are the fragments MainActivity put in the list, in that order.
        return (androidx.fragment.app.Fragment) fragments.get(position);
    }
}
