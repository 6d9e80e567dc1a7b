/*
 * Serves a ViewPager2 from a list of fragments supplied by the caller, one page per list entry.
 */
package com.tw.lordevo.anew.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MyFragmentStateAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    /**
     * Initialize a FragmentStateAdapter.
     * 可以传入多个Fragment
     */
    public MyFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance held in the list at that index rather than constructing a new one.
        return fragments.get(position);
    }
}
