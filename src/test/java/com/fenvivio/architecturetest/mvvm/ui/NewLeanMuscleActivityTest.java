/*
 * Reaches NewLeanMuscleActivity from the home screen through option two or three, then checks its
 * instruction text, isShred, the two cards of its ViewPager2 and the exercise names each card's
 * adapter holds. The dialog tests tap the first row of the visible card and find
 * ZoomedImageViewDialog by its class-name tag. They then check its texts, the cancel button, and a
 * double tap that zooms to three times the fit scale about the tapped point and back to fit.
 */
package com.fenvivio.architecturetest.mvvm.ui;

import static com.fenvivio.architecturetest.AppLauncher.idle;
import static com.fenvivio.architecturetest.AppLauncher.launch;
import static com.fenvivio.architecturetest.AppLauncher.next;
import static com.fenvivio.architecturetest.AppLauncher.waitForImage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowView.clickOn;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvivio.architecturetest.R;
import com.fenvivio.architecturetest.model.CategoriesData;
import com.fenvivio.architecturetest.mvvm.adapter.MainCategoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 5 to 8: the muscle building and summer shred cards, the exercise dialog and its zoom.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLeanMuscleActivityTest {

    @Test
    public void muscleBuildingShowsTheFrontAndBackCards() {
        NewLeanMuscleActivity cards = openCards(R.id.llOptionTwo);

        assertEquals("6 exercises are enough", ((TextView) cards.findViewById(R.id.tvInstruction)).getText().toString());
        assertFalse(cards.isShred);
        ViewPager2 pager = cards.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(List.of("Push-ups", "Squats", "Crunches", "Bicep curls"), exerciseNames(currentCard(pager)));

        // Without smooth scrolling the page changes at once; idle lets ViewPager2 bind and lay out
        // the second card before currentCard looks it up.
        pager.setCurrentItem(1, false);
        idle();
        assertEquals(List.of("Deadlift", "Pull-ups", "Rows", "Calf raises"), exerciseNames(currentCard(pager)));
    }

    @Test
    public void summerShredShowsTheCardsInShredMode() {
        NewLeanMuscleActivity cards = openCards(R.id.llOptionThree);

        assertEquals("4 exercises are recommended", ((TextView) cards.findViewById(R.id.tvInstruction)).getText().toString());
        assertTrue(cards.isShred);
    }

    @Test
    public void exerciseDialogShowsTheDescriptionOrTheShreddedTextAndCloses() {
        View dialog = openDialog(R.id.llOptionTwo).getView();
        assertEquals("Push-ups", ((TextView) dialog.findViewById(R.id.tvWorkoutTitle)).getText().toString());
        assertEquals("4 sets of 12, body straight, chest to the floor.",
                ((TextView) dialog.findViewById(R.id.tvWorkoutDescription)).getText().toString());

        // Option three opens the cards in shred mode, where the dialog shows the exercise's
        // shredded text instead of its description.
        ZoomedImageViewDialog shredDialog = openDialog(R.id.llOptionThree);
        assertEquals("3 rounds of 20, 30 s rest, as a circuit.",
                ((TextView) shredDialog.getView().findViewById(R.id.tvWorkoutDescription)).getText().toString());

        // The click's dismissal completes on the looper, so idle runs before getDialog is checked.
        clickOn(shredDialog.getView().findViewById(R.id.ivCancel));
        idle();
        assertNull(shredDialog.getDialog());
    }

    @Test
    public void doubleTapZoomsAboutTheTappedPointAndBack() throws InterruptedException {
        ImageView ivImage = openDialog(R.id.llOptionTwo).getView().findViewById(R.id.ivImage);
        // The image arrives through Glide, and its intrinsic size is needed below to compute the
        // fit scale.
        waitForImage(ivImage);
        int width = ivImage.getWidth();
        int height = ivImage.getHeight();
        RectF image = new RectF(0, 0, ivImage.getDrawable().getIntrinsicWidth(), ivImage.getDrawable().getIntrinsicHeight());
        float fitScale = Math.min(width / image.width(), height / image.height());
        // The tap is a quarter of the width in and half the height down. Being off centre, it
        // would fail the point check if the zoom were about the view centre.
        float[] tapped = {width / 4f, height / 2f};
        float[] imagePoint = tapped.clone();
        Matrix inverse = new Matrix();
        // The inverse maps the tapped view point to the image point under it; after zooming,
        // mapping that point forward must land back on the tap.
        ivImage.getImageMatrix().invert(inverse);
        inverse.mapPoints(imagePoint);

        doubleTap(ivImage, tapped[0], tapped[1]);
        assertEquals(3 * fitScale, scaleOf(ivImage), 0.01f);
        ivImage.getImageMatrix().mapPoints(imagePoint);
        assertArrayEquals(tapped, imagePoint, 0.5f);
        RectF shown = new RectF();
        ivImage.getImageMatrix().mapRect(shown, image);
        // The zoomed image must cover the whole view, leaving no gap at any edge.
        assertTrue(shown.contains(0, 0, width, height));

        doubleTap(ivImage, tapped[0], tapped[1]);
        assertEquals(fitScale, scaleOf(ivImage), 0.01f);
        ivImage.getImageMatrix().mapRect(shown, image);
        assertEquals(width / 2f, shown.centerX(), 0.5f);
        assertEquals(height / 2f, shown.centerY(), 0.5f);
    }

    private static NewLeanMuscleActivity openCards(int option) {
        Activity home = launch().get();
        clickOn(home.findViewById(option));
        return (NewLeanMuscleActivity) next(home);
    }

    private static ZoomedImageViewDialog openDialog(int option) {
        NewLeanMuscleActivity cards = openCards(option);
        RecyclerView card = currentCard(cards.findViewById(R.id.view_pager));
        // idle lets the dialog's fragment transaction commit before the lookup by tag.
        clickOn(card.getChildAt(0).findViewById(R.id.flOne));
        idle();
        return (ZoomedImageViewDialog) cards.getSupportFragmentManager()
                .findFragmentByTag(ZoomedImageViewDialog.class.getName());
    }

    private static void doubleTap(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // All events share one down time and are 60 ms apart, so the second down comes 120 ms
            // after the first, within the double-tap timeout.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60 * i, actions[i], x, y, 0));
        }
        // One second of looper time lets any posted zoom work or animation finish before the
        // matrix is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static float scaleOf(ImageView imageView) {
        float[] values = new float[9];
        imageView.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private static RecyclerView currentCard(ViewPager2 pager) {
        // ViewPager2's first child is its internal RecyclerView; findViewByPosition returns null
        // when the current page isn't laid out.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.getLayoutManager().findViewByPosition(pager.getCurrentItem()).findViewById(R.id.rvExercises);
    }

    private static List<String> exerciseNames(RecyclerView card) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's list directly, so every item counts, not only the rows on screen.
        for (CategoriesData exercise : ((MainCategoryAdapter) card.getAdapter()).mArrListData) {
            names.add(exercise.getName());
        }
        return names;
    }
}
