/*
 * Shows a chosen item's picture, title and description in a dialog, with double-tap zoom on the
 * picture. newInstance puts the item in the arguments, and onCreateView reads it back, resolves
 * the drawable by its name and loads it with Glide. The description depends on the host activity's
 * isShred flag. A GestureDetector passes double taps to zoom, which switches the image to matrix
 * scaling and animates the scale between the fitted size and the corrector's maximum about the
 * tapped point.
 */
package com.fenvivio.architecturetest.mvvm.ui;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.fenvivio.architecturetest.BaseApplication;
import com.fenvivio.architecturetest.R;
import com.fenvivio.architecturetest.imageviewzoom.ImageMatrixCorrector;
import com.fenvivio.architecturetest.imageviewzoom.ScaleAnimatorHandler;
import com.fenvivio.architecturetest.model.CategoriesData;

public class ZoomedImageViewDialog extends DialogFragment {
    /**
     * The largest zoom, as a multiple of the scale at which the image fits.
     */
    private static final float MAX_ZOOM = 3f;
    /**
     * Applied in onCreate through setStyle, which takes effect only when called before the dialog
     * is created.
     */
    int style = STYLE_NO_TITLE, theme = R.style.MyCustomDialog;

    public static ZoomedImageViewDialog newInstance(CategoriesData selectedImage) {
        ZoomedImageViewDialog f = new ZoomedImageViewDialog();
        Bundle args = new Bundle();
        args.putSerializable("KEY_SELECTED_IMAGE", selectedImage);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zoomed_imageview_dialog, container, false);
        CategoriesData selectedImage = (CategoriesData) getArguments().getSerializable("KEY_SELECTED_IMAGE");
        TextView tvDescription = rootView.findViewById(R.id.tvWorkoutDescription);
        TextView tvTitle = rootView.findViewById(R.id.tvWorkoutTitle);
        ImageView ivImage = rootView.findViewById(R.id.ivImage);
        if(selectedImage!=null) {
            String imageName = selectedImage.getImage_name();
            // Looks the drawable up by its name string; a name with no matching drawable gives 0.
            int imageResource = BaseApplication.getInstance().getResources()
                    .getIdentifier(imageName, "drawable", BaseApplication.getInstance().getPackageName());

            Glide.with(BaseApplication.getInstance()).load(imageResource)
                    .into(ivImage);
            tvTitle.setText(selectedImage.getName());
            // Casts the host to NewLeanMuscleActivity, so this dialog must be shown from that
            // activity or the cast throws.
            tvDescription.setText(((NewLeanMuscleActivity) requireActivity()).isShred ?selectedImage.getShredded(): selectedImage.getDescription());
        }
        rootView.findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // A double-tap zooms in about the tapped point, or back out when zoomed in.
        ImageMatrixCorrector corrector = new ImageMatrixCorrector(ivImage, MAX_ZOOM);
        GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(corrector, e.getX(), e.getY());
                return true;
            }
        });
        ivImage.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        return rootView;
    }

    /**
     * Picks the target scale from the current one: for example, with a fit scale of 0.5, a current
     * scale of 0.5 is not above 0.505, so it animates to the maximum, while 1.2 animates back to
     * 0.5.
     */
    private static void zoom(ImageMatrixCorrector corrector, float x, float y) {
        ImageView imageView = corrector.getImageView();
        // With no drawable there is no image matrix or fit scale to work from.
        if (imageView.getDrawable() == null) {
            return;
        }
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            // The image view changes its matrix in place only in MATRIX mode: start from the fitted one.
            Matrix fitted = new Matrix(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(fitted);
        }
        float[] values = new float[9];
        imageView.getImageMatrix().getValues(values);
        // Only the X scale is read, as the zoom changes both axes together.
        float scale = values[Matrix.MSCALE_X];
        float fitScale = corrector.getFitScale();
        ValueAnimator animator = ValueAnimator.ofFloat(scale,
                scale > fitScale * 1.01f ? fitScale : corrector.getMaxScale());
        // Each animated value is passed to the handler together with the tap point, which it uses
        // as the zoom centre.
        animator.addUpdateListener(new ScaleAnimatorHandler(corrector, x, y));
        animator.start();
    }
}
