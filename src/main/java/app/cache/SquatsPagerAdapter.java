package app.cache;

import androidx.fragment.app.l0_2;
import androidx.lifecycle.t_2;
import androidx.viewpager2.adapter.d_2;

import java.util.ArrayList;

public final class SquatsPagerAdapter extends d_2 {
    public final ArrayList fragments;

    public SquatsPagerAdapter(l0_2 fm, t_2 lifecycle) {
        super(fm, lifecycle);
        this.fragments = new ArrayList();
    }

    @Override
    public int a() {
        // The page count is the fragment list size. An empty list shows no pages.
        return fragments.size();
    }
}
