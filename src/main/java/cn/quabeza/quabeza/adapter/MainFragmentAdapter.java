/*
 * Hands a ViewPager the main screen's fragments from a list fixed at construction. The page count
 * equals that list's size.
 */
package cn.quabeza.quabeza.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.quabeza.quabeza.fragment.HomeFragment;
import cn.quabeza.quabeza.fragment.MeFragment;
import cn.quabeza.quabeza.fragment.RemindFragment;
import cn.quabeza.quabeza.fragment.SearchFragment;

import java.util.List;

/**
 * 主界面 adapter
 */

public class MainFragmentAdapter extends FragmentPagerAdapter{
    private List<Fragment> fragment_list;

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fragment_list = list;
    }

    @Override
    public Fragment getItem(int position) {

        // Each position is cast to the type expected there: 0 home, 1 search, 2 remind, and any
        // later index me. A list in another order fails with ClassCastException at the cast.
        if (position == 0) {
            return (HomeFragment) fragment_list.get(position);
        } else if (position == 1) {

            return (SearchFragment) fragment_list.get(position);
        } else if (position == 2) {
            return (RemindFragment) fragment_list.get(position);
        } else {
            return (MeFragment) fragment_list.get(position);
        }
    }

    @Override
    public int getCount() {
        return fragment_list.size();
    }


}
