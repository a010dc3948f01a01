/*
 * Serves a ViewPager2 with exactly two pages: position 0 is the body front fragment and position 1
 * the body back fragment, each given its position.
 */
package com.fenvivio.architecturetest.mvvm.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenvivio.architecturetest.mvvm.ui.BodyBackFragment;
import com.fenvivio.architecturetest.mvvm.ui.BodyFrontFragment;

public class ViewPagerAdapter extends FragmentStateAdapter {
    /**
     * Must match the number of positions that createFragment handles.
     */
    private static final int CARD_ITEM_SIZE = 2;

    public ViewPagerAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public Fragment createFragment(int position) {

        if (position == 0) {
            return BodyFrontFragment.newInstance(position);
        }
        if (position == 1) {
            return BodyBackFragment.newInstance(position);
        }
        // Only reached for positions other than 0 and 1.
        return null;
    }

    @Override
    public int getItemCount() {
        return CARD_ITEM_SIZE;
    }

}
