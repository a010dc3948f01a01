/*
 * Every case uses a fresh 100 x 50 bitmap in an ImageView laid out at 200 x 200, so the fit scale
 * is 2 and the maximum, with maxZoom 3, is 6. Translation cases install a scale-then-translate
 * matrix on the view, correct it and compare only the two translation entries.
 */
package com.fenvivio.architecturetest.imageviewzoom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The corrector's rules: the scale between fit and its maximum, no gap at an edge, centred when smaller.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageMatrixCorrectorTest {

    @Test
    public void scaleIsLimitedBetweenFitAndMaximum() {
        // A 100 x 50 image fits a 200 x 200 view at scale 2; the maximum is 3 times that.
        ImageMatrixCorrector corrector = new ImageMatrixCorrector(imageView(), 3f);

        // 0.5 rises to the fit scale 2, 10 falls to 2 * 3 = 6, and 4, inside that range, is
        // returned unchanged.
        assertEquals(2f, corrector.correctAbsolute(Matrix.MSCALE_X, 0.5f), 0.001f);
        assertEquals(6f, corrector.correctAbsolute(Matrix.MSCALE_X, 10f), 0.001f);
        assertEquals(4f, corrector.correctAbsolute(Matrix.MSCALE_X, 4f), 0.001f);
    }

    @Test
    public void translationLeavesNoGapAndCentresASmallerImage() {
        ImageView imageView = imageView();
        ImageMatrixCorrector corrector = new ImageMatrixCorrector(imageView, 3f);

        // At scale 4 the image is 400 x 200: a gap on the left is pulled back, the height is centred.
        assertArrayEquals(new float[]{0f, 0f}, corrected(corrector, 4f, 30f, 15f), 0.001f);
        // A gap on the right: the image may move left by at most 400 - 200.
        assertArrayEquals(new float[]{-200f, 0f}, corrected(corrector, 4f, -250f, 0f), 0.001f);
        // At scale 2 the image is 200 x 100: centred in height.
        assertArrayEquals(new float[]{0f, 50f}, corrected(corrector, 2f, 0f, 0f), 0.001f);
    }

    private static float[] corrected(ImageMatrixCorrector corrector, float scale, float dx, float dy) {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // postTranslate after setScale leaves the translation entries at exactly dx and dy, so the
        // inputs are the translations the corrector sees.
        matrix.postTranslate(dx, dy);
        corrector.getImageView().setImageMatrix(matrix);
        corrector.performAbsoluteCorrections();
        float[] values = new float[9];
        corrector.getImageView().getImageMatrix().getValues(values);
        return new float[]{values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    private static ImageView imageView() {
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        // MATRIX makes the view use the set matrix instead of one of its own fitting. layout gives
        // the size getFitScale divides by; a view never laid out is 0 x 0.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageDrawable(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        imageView.layout(0, 0, 200, 200);
        return imageView;
    }
}
