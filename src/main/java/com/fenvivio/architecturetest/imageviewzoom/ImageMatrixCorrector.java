/*
 * Clamps an ImageView's matrix in two separate steps. correctAbsolute limits a proposed scale
 * entry to between the fit scale and the fit scale times maxZoom. performAbsoluteCorrections
 * rewrites only the translation entries of the view's current matrix, using the scale already in
 * it. Both need a drawable set and the view laid out, since they divide by intrinsic sizes and
 * multiply by view sizes.
 */
package com.fenvivio.architecturetest.imageviewzoom;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Keeps an ImageView's image matrix in range: the scale between the one at which the image fits
 * the view and a maximum, and the image in view.
 */
public class ImageMatrixCorrector {

    private final ImageView imageView;
    private final float maxZoom;
    /**
     * Reused by every performAbsoluteCorrections call to hold the matrix entries.
     */
    private final float[] values = new float[9];

    /**
     * maxZoom is the largest scale as a multiple of the fit scale.
     */
    public ImageMatrixCorrector(ImageView imageView, float maxZoom) {
        this.imageView = imageView;
        this.maxZoom = maxZoom;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public float getMaxScale() {
        return getFitScale() * maxZoom;
    }

    /**
     * The scale at which the whole image fits the view.
     */
    public float getFitScale() {
        Drawable drawable = imageView.getDrawable();
        // The smaller ratio makes both sides fit: a 100 x 50 image in a 200 x 200 view gives
        // min(2, 4) = 2.
        return Math.min(imageView.getWidth() / (float) drawable.getIntrinsicWidth(),
                imageView.getHeight() / (float) drawable.getIntrinsicHeight());
    }

    /**
     * Returns the value limited for the given matrix entry; entries other than the scale are left
     * as they are.
     */
    public float correctAbsolute(int vector, float value) {
        if (vector == Matrix.MSCALE_X || vector == Matrix.MSCALE_Y) {
            return Math.max(getFitScale(), Math.min(value, getMaxScale()));
        }
        return value;
    }

    /**
     * Moves the image so that no gap shows at an edge, centred on an axis where it is smaller
     * than the view.
     */
    public void performAbsoluteCorrections() {
        Matrix matrix = imageView.getImageMatrix();
        matrix.getValues(values);
        Drawable drawable = imageView.getDrawable();
        values[Matrix.MTRANS_X] = correctTranslation(values[Matrix.MTRANS_X],
                drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X], imageView.getWidth());
        values[Matrix.MTRANS_Y] = correctTranslation(values[Matrix.MTRANS_Y],
                drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y], imageView.getHeight());
        matrix.setValues(values);
    }

    private static float correctTranslation(float translation, float imageSize, float viewSize) {
        // A smaller image is centred, so a 100-high image in 200 gets 50. A larger one is kept in
        // [view - image, 0], so a 400-wide image in a 200-wide view turns 30 into 0 and -250 into
        // -200.
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2;
        }
        return Math.min(0, Math.max(translation, viewSize - imageSize));
    }
}
