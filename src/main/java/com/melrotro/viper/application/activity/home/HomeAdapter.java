package com.melrotro.viper.application.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per command fragment, in the order given. A new adapter replaces the old pages, so
 * changed aux settings show at once.
 */
public class HomeAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public HomeAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
