/*
 * Moves between screens under Robolectric as a user would. launch resolves the package's launch
 * intent, start builds the named activity and runs it to resumed and visible, and next builds
 * whatever an activity started. Every start ends by draining the main looper, and waitForImage and
 * texts let tests read what is then on screen.
 */
package com.fenvivio.architecturetest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way Android does, and follows the intents that its screens start.
 */
public final class AppLauncher {

    /**
     * The activity that the manifest's MAIN/LAUNCHER intent resolves to, created, started and laid out.
     */
    public static ActivityController<Activity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * The activity that the given one started last.
     */
    public static Activity next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity()).get();
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> start(Intent intent) {
        // A screen the manifest doesn't declare fails here, with the intent in the message,
        // instead of being built anyway.
        assertNotNull("no activity in the manifest for " + intent,
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        try {
            // The class comes from the intent's component, so only explicit intents, such as the
            // launch intent, can be started.
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create, resume and visible, so the activity is laid
            // out when returned.
            ActivityController<Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for Glide, which loads on threads of its own, to show an image in the view.
     */
    public static void waitForImage(ImageView imageView) throws InterruptedException {
        // Tries at most 250 rounds of 20 ms, about five seconds; each idle runs the main-looper
        // callbacks through which Glide hands over the image.
        for (int i = 0; i < 250 && imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("no image shown", imageView.getDrawable());
    }

    /**
     * The texts that the shown views under the given one hold, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views add nothing, but their children are still visited; since isShown also
        // checks ancestors, those children add nothing either.
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.isShown() && view.getContentDescription() != null) {
            texts.add(view.getContentDescription().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
