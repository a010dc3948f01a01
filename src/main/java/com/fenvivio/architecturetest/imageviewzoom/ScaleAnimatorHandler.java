/*
 * Animates an image's zoom level: on each animation frame it reads the image matrix's current x
 * scale and asks the corrector to limit the animated target. It then post-scales the matrix by the
 * ratio of the two, about a pivot or the origin, before the corrector adjusts the matrix and the
 * view is redrawn.
 */
package com.fenvivio.architecturetest.imageviewzoom;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Used for zooming.
 */
public class ScaleAnimatorHandler extends AbsCorrectorAnimatorHandler {

    private static final String TAG = ScaleAnimatorHandler.class.getSimpleName();

    /**
     * True only when the pivot constructor was used; otherwise px and py stay 0 and are not read.
     */
    private boolean translate;
    private float px;
    private float py;

    public ScaleAnimatorHandler(ImageMatrixCorrector corrector) {
        super(corrector);
        translate = false;
    }

    public ScaleAnimatorHandler(ImageMatrixCorrector corrector, float px, float py) {
        super(corrector);
        this.px = px;
        this.py = py;
        this.translate = true;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ImageMatrixCorrector corrector = getCorrector();
        ImageView imageView = corrector.getImageView();

        if (imageView.getDrawable() == null) {
            // now an image is not set
            return;
        }

        Matrix matrix = imageView.getImageMatrix();
        float[] values = getValues();
        matrix.getValues(values);

        // The x scale stands for the whole scale, since both axes always receive the same factor
        // below.
        float currentScale = values[Matrix.MSCALE_X];

        float newScale = (Float) animation.getAnimatedValue();
        newScale = corrector.correctAbsolute(Matrix.MSCALE_X, newScale);

        // The ratio turns an absolute target into a relative step, e.g. current 2 and target 3
        // give 1.5, and 2 × 1.5 reaches 3.
        float deltaScale = newScale / currentScale;

        if (translate) {
            matrix.postScale(deltaScale, deltaScale, px, py);
        } else {
            // Without a pivot, postScale scales about the origin (0, 0).
            matrix.postScale(deltaScale, deltaScale);
        }

        corrector.performAbsoluteCorrections();

        imageView.invalidate();
    }
}
