/*
 * Base for animation steps on a zoomable ImageView: each holds the ImageMatrixCorrector of its
 * view and one nine-float buffer, so a subclass can read and rewrite the matrix every frame
 * without allocating.
 */
package com.fenvivio.architecturetest.imageviewzoom;

import android.animation.ValueAnimator;

/**
 * An animation step that changes an ImageView's matrix and lets its corrector keep it in range.
 */
public abstract class AbsCorrectorAnimatorHandler implements ValueAnimator.AnimatorUpdateListener {

    private final ImageMatrixCorrector corrector;
    private final float[] values = new float[9];

    public AbsCorrectorAnimatorHandler(ImageMatrixCorrector corrector) {
        this.corrector = corrector;
    }

    public ImageMatrixCorrector getCorrector() {
        return corrector;
    }

    /**
     * A buffer for the nine matrix values, reused by every step.
     */
    protected float[] getValues() {
        return values;
    }
}
