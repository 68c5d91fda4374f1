/*
 * Serves a fixed list of fragments and their titles to a ViewPager, and keeps that list in step
 * with the fragment instances the pager actually shows.
 */
package com.welvenix.funopenblindbox.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimpeViewPaperAdaper extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles=new ArrayList<>();

    public SimpeViewPaperAdaper(FragmentActivity activity, List<Fragment> fragments, List<String> titles) {
        super(activity.getSupportFragmentManager());
        this.fragments = fragments;
        this.titles=titles;

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // After state is restored, the pager may return a restored fragment instead of the listed
        // one, so writing it back keeps getItem returning the live instance.
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports every page as gone, so notifyDataSetChanged rebuilds all pages instead of
        // reusing them.
        return POSITION_NONE;
    }
}
