/*
 * Tests the launch screen: its option texts, three diet-plan guide buttons kept disabled under
 * lock icons until a rewarded ad is earned, and the reward button shown only when an ad fills. It
 * also covers the guide screens opened once unlocked and leaving on a second back press within two
 * seconds. RewardedAd.fillForTests decides whether an ad loads, and the @After method turns
 * filling off so no test passes a filled state to the next.
 */
package com.fenvivio.architecturetest.mvvm.ui;

import static com.fenvivio.architecturetest.AppLauncher.idle;
import static com.fenvivio.architecturetest.AppLauncher.launch;
import static com.fenvivio.architecturetest.AppLauncher.next;
import static com.fenvivio.architecturetest.AppLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowView.clickOn;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenvivio.architecturetest.R;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Jobs 1, 9, 10 and 11: the home screen, the rewarded unlock of the diet plans, the guides and the exit.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineOnlineOptionsActivityTest {
    /**
     * GUIDES and LOCKS pair by index: each guide button with its lock icon.
     */
    private static final int[] GUIDES = {R.id.ivFatLoss, R.id.ivMuscleBuild, R.id.ivLeanMuscle};
    private static final int[] LOCKS = {R.id.ivLock1, R.id.ivLock2, R.id.ivLock3};

    @After
    public void stopFilling() {
        RewardedAd.fillForTests(false);
    }

    @Test
    public void startShowsTheOptionsAndLockedDietPlans() {
        Activity home = launch().get();

        assertTrue(home instanceof OfflineOnlineOptionsActivity);
        assertTrue(texts(home.findViewById(android.R.id.content)).containsAll(
                List.of("Workouts", "Muscle building", "Summer shred", "Watch a video to unlock the diet plans")));
        for (int i = 0; i < GUIDES.length; i++) {
            assertFalse(home.findViewById(GUIDES[i]).isEnabled());
            assertEquals(View.VISIBLE, home.findViewById(LOCKS[i]).getVisibility());
        }
        // The ads stand-in fills no ad, so the reward button stays hidden.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ivEnableReward).getVisibility());
    }

    @Test
    public void earnedRewardUnlocksTheDietPlansAndTheNextAdLoadsOnReturn() {
        ActivityController<Activity> controller = launchAndUnlock();
        Activity home = controller.get();

        for (int i = 0; i < GUIDES.length; i++) {
            assertTrue(home.findViewById(GUIDES[i]).isEnabled());
            assertEquals(View.GONE, home.findViewById(LOCKS[i]).getVisibility());
        }
        // Unlocking also sets the diet plan heading's text.
        assertEquals("Diet Plan", ((TextView) home.findViewById(R.id.tvDietPlan)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.ivEnableReward).getVisibility());

        // Back from the video the next ad is asked for; with no fill, its failure is logged.
        RewardedAd.fillForTests(false);
        // Pausing and resuming plays out leaving for the video and coming back; the log is
        // searched under the activity's class name as tag.
        controller.pause().resume();
        idle();
        assertTrue(ShadowLog.getLogsForTag(OfflineOnlineOptionsActivity.class.getName()).stream()
                .anyMatch(log -> log.msg.startsWith("No fill")));
    }

    @Test
    public void unlockedGuidesOpenTheirScreens() {
        Activity home = launchAndUnlock().get();
        // Each row holds the button to click, the activity it must open, and a text that screen
        // must show.
        Object[][] guides = {{R.id.ivFatLoss, FatLossGuideActivity.class, "Fat loss diet plan"},
                {R.id.ivMuscleBuild, MuscleBuildGuideActivity.class, "Muscle building diet plan"},
                {R.id.ivLeanMuscle, LeanMuscleGuideActivity.class, "Lean muscle diet plan"}};
        for (Object[] guide : guides) {
            // The same home activity serves all three clicks, as Robolectric only records a
            // started activity and keeps this one current.
            clickOn(home.findViewById((int) guide[0]));
            Activity screen = next(home);
            assertEquals(guide[1], screen.getClass());
            assertTrue(texts(screen.findViewById(android.R.id.content)).contains(guide[2]));
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        Activity home = launch().get();

        // The first press only warns with a toast; the activity stays.
        home.onBackPressed();
        assertEquals(home.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // A press older than two seconds no longer counts.
        ShadowLooper.idleMainLooper(2001, TimeUnit.MILLISECONDS);
        // 2001 ms moves past the two-second window, so this press counts as a first press again;
        // the next one, with no time passing, finishes the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Lets the ads stand-in fill, starts the app, and earns the reward through the reward button.
     */
    private static ActivityController<Activity> launchAndUnlock() {
        // Filling is turned on before launch so that the ad asked for as the screen starts can
        // load.
        RewardedAd.fillForTests(true);
        ActivityController<Activity> controller = launch();
        View reward = controller.get().findViewById(R.id.ivEnableReward);
        assertEquals(View.VISIBLE, reward.getVisibility());
        clickOn(reward);
        // idle lets the reward callback run, which unlocks the guides.
        idle();
        return controller;
    }
}
