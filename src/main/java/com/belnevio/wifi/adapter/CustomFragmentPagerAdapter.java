/*
 * Feeds a ViewPager from two lists the caller fills: fragments gives the pages and their count,
 * and titles gives the tab label at the same index.
 */
package com.belnevio.wifi.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages and tab titles are filled by the caller. The one-argument constructor keeps the
 * setUserVisibleHint behaviour the tab fragments load on.
 */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * The page count comes from this list alone; titles must hold an entry at every index used
     * here.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public CustomFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position with no matching title throws IndexOutOfBoundsException, so the two lists
        // must be filled in step.
        return titles.get(position);
    }
}
