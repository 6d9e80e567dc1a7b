/*
 * Supplies ViewPager2 pages from a fragment list the caller builds. Page n is the fragment at
 * index n, and a null list gives zero pages.
 */
package com.tw.lordevo.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MainViewPagerAdapter extends FragmentStateAdapter {
    //定义集合用来存储Fragment对象
    private final List<Fragment> fragments;
    
    public MainViewPagerAdapter(FragmentActivity fragmentActivity,List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }
    
    @Override
    public Fragment createFragment(int position) {
        // Returns the caller's fragment stored at that index rather than building a new one.
        return fragments.get(position);
    }
    
    @Override
    public int getItemCount() {
        return (fragments == null ? 0 : fragments.size());
    }
    
    
}
