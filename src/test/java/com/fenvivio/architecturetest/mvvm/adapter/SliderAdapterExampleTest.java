/*
 * Puts SliderAdapterExample on a ViewPager in a bare Activity and changes its items. After each
 * idle lets the pager rebuild its pages, it compares the shown texts, which number the items from
 * 1 by position.
 */
package com.fenvivio.architecturetest.mvvm.adapter;

import static com.fenvivio.architecturetest.AppLauncher.idle;
import static com.fenvivio.architecturetest.AppLauncher.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.fenvivio.architecturetest.model.CategoriesData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 12: the exercise slider's pages follow its items.
 */
@RunWith(RobolectricTestRunner.class)
public class SliderAdapterExampleTest {

    @Test
    public void pagesFollowRenewAddAndDelete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        SliderAdapterExample adapter = new SliderAdapterExample(activity);
        pager.setAdapter(adapter);

        // Wrapped in an ArrayList so the list handed over can be changed; List.of alone is
        // immutable.
        adapter.renewItems(new ArrayList<>(List.of(exercise("Squats"), exercise("Plank"))));
        idle();
        assertEquals(List.of("1) Squats", "2) Plank"), texts(pager));

        adapter.addItem(exercise("Rows"));
        idle();
        assertEquals(3, adapter.getCount());

        adapter.deleteItem(0);
        idle();
        // After index 0 goes, the numbering shifts: Plank, shown as 2) before, is now 1).
        assertEquals(List.of("1) Plank", "2) Rows"), texts(pager));
    }

    private static CategoriesData exercise(String name) {
        // Only name and image_name are set; the other fields stay null or false.
        return new Gson().fromJson("{\"name\": \"" + name + "\", \"image_name\": \"ex_rows\"}", CategoriesData.class);
    }
}
