/*
 * Follows option one from the home screen to the category list and into a category's
 * DetailDisplayActivity. It checks the row titles and images, the list's ReboundItemAnimator, and
 * the exercise pager's page count and first title under each tab. It also checks for an empty
 * pager when the screen starts with no category.
 */
package com.fenvivio.architecturetest.mvvm.ui;

import static com.fenvivio.architecturetest.AppLauncher.idle;
import static com.fenvivio.architecturetest.AppLauncher.launch;
import static com.fenvivio.architecturetest.AppLauncher.next;
import static com.fenvivio.architecturetest.AppLauncher.start;
import static com.fenvivio.architecturetest.AppLauncher.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowView.clickOn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvivio.architecturetest.R;
import com.fenvivio.architecturetest.itemanimator.ReboundItemAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 2 to 4: the workout categories, a category's exercise pager, and its Recommended and All tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutCategoriesTest {

    @Test
    public void firstOptionListsTheCategories() {
        RecyclerView rvCategories = openCategories().findViewById(R.id.rvCategories);

        List<String> names = new ArrayList<>();
        // Only attached rows are visited, so this also requires all three categories to fit on
        // screen.
        for (int i = 0; i < rvCategories.getChildCount(); i++) {
            View row = rvCategories.getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.tvCategoryTitle)).getText().toString());
            // The row image must already be set once launch and idle return.
            assertNotNull(((ImageView) row.findViewById(R.id.ivCategory)).getDrawable());
        }
        assertEquals(List.of("Chest", "Legs", "Abs"), names);
        assertTrue(rvCategories.getItemAnimator() instanceof ReboundItemAnimator);
    }

    @Test
    public void categoryOpensItsRecommendedExercisesFirst() throws InterruptedException {
        // Row 2 is the third category, Abs.
        Activity detail = openCategory(2);

        assertTrue(detail instanceof DetailDisplayActivity);
        ViewPager2 pager = detail.findViewById(R.id.view_pager);
        assertShows(pager, detail.findViewById(R.id.tvRecommended), detail.findViewById(R.id.tvAll), 2, "1) Crunches");
        // The slider image comes through Glide, so it is waited for rather than checked at once.
        waitForImage(firstPage(pager).findViewById(R.id.iv_auto_image_slider));
    }

    @Test
    public void tabsSwitchBetweenRecommendedAndAll() {
        Activity detail = openCategory(2);
        ViewPager2 pager = detail.findViewById(R.id.view_pager);
        TextView tvRecommended = detail.findViewById(R.id.tvRecommended);
        TextView tvAll = detail.findViewById(R.id.tvAll);

        // All shows 4 exercises against Recommended's 2, with a different first title, so each
        // click is checked for both data and tab styling.
        clickOn(tvAll);
        assertShows(pager, tvAll, tvRecommended, 4, "1) Leg raises");
        clickOn(tvRecommended);
        assertShows(pager, tvRecommended, tvAll, 2, "1) Crunches");
    }

    @Test
    public void detailWithoutACategoryShowsAnEmptyPager() {
        // An explicit intent carrying no category: the screen must still start and show zero
        // pages.
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), DetailDisplayActivity.class)).get();

        assertEquals(0, ((ViewPager2) detail.findViewById(R.id.view_pager)).getAdapter().getItemCount());
    }

    private static Activity openCategories() {
        Activity home = launch().get();
        clickOn(home.findViewById(R.id.llOptionOne));
        return next(home);
    }

    private static Activity openCategory(int row) {
        Activity categories = openCategories();
        RecyclerView rvCategories = categories.findViewById(R.id.rvCategories);
        // The click goes to flOne inside the row, not to the row view.
        clickOn(rvCategories.getChildAt(row).findViewById(R.id.flOne));
        return next(categories);
    }

    /**
     * The pager's pages and first title, and which tab is the selected, underlined one.
     */
    private static void assertShows(ViewPager2 pager, TextView selected, TextView other, int pages, String firstTitle) {
        // Idle first, so the pager has bound the pages for the latest tab before the first page is
        // read.
        idle();
        assertEquals(pages, pager.getAdapter().getItemCount());
        assertEquals(firstTitle, ((TextView) firstPage(pager).findViewById(R.id.tvWorkoutTitle)).getText().toString());
        // The selected tab is both selected and has a LayerDrawable background, the underline; the
        // other tab has neither.
        assertTrue(selected.isSelected() && selected.getBackground() instanceof LayerDrawable);
        assertFalse(other.isSelected() || other.getBackground() instanceof LayerDrawable);
    }

    private static View firstPage(ViewPager2 pager) {
        // Page 0 is found through the internal RecyclerView's layout manager, which returns null
        // if the page isn't laid out.
        return ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(0);
    }
}
