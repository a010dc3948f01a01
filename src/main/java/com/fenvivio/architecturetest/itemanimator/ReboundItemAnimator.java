/*
 * Replaces only the add animation: each new row starts shifted down by its own height and moves to
 * 0 with an overshoot, so it passes its place and settles back.
 */
package com.fenvivio.architecturetest.itemanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Added rows slide up and rebound into place; the other changes are DefaultItemAnimator's.
 */
public class ReboundItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Ends any running animation of this holder first, so that animation can't overwrite the
        // start offset set below.
        endAnimation(holder);
        view.setTranslationY(view.getHeight());
        dispatchAddStarting(holder);
        view.animate().translationY(0).setDuration(getAddDuration())
                .setInterpolator(new OvershootInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view's animator is reused, so the listener is cleared before it can
                        // fire for a later animation.
                        view.animate().setListener(null);
                        view.setTranslationY(0);
                        dispatchAddFinished(holder);
                    }
                }).start();
        return false;
    }
}
