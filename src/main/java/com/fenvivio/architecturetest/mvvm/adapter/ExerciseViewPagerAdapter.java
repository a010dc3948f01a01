/*
 * Feeds a ViewPager2 with one ExcerciseFragment per category, built from that category and its
 * position. The page count follows the list's size, and the list is kept by reference, so later
 * changes to it show up here.
 */
package com.fenvivio.architecturetest.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenvivio.architecturetest.model.CategoriesData;
import com.fenvivio.architecturetest.mvvm.ui.ExcerciseFragment;

import java.util.List;

public class ExerciseViewPagerAdapter extends FragmentStateAdapter {

    private List<CategoriesData> mArrCategoriesList;

    public ExerciseViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<CategoriesData> mArrCategoriesList) {
        super(fragmentActivity);
        this.mArrCategoriesList = mArrCategoriesList;
    }

    @NonNull
    @Override
    public ExcerciseFragment createFragment(int position) {
        // The position indexes the list directly and must be below its current size.
        return ExcerciseFragment.newInstance(mArrCategoriesList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mArrCategoriesList.size();
    }

}
