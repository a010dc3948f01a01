/*
 * Renders one page of the exercise pager, a numbered title and an image for a single
 * CategoriesData. newInstance puts the exercise and its index into the arguments. onCreateView
 * inflates the slider item layout and binds the two views, and onViewCreated, which the lifecycle
 * runs after it, reads the arguments back and fills them.
 */
package com.fenvivio.architecturetest.mvvm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fenvivio.architecturetest.BaseApplication;
import com.fenvivio.architecturetest.R;
import com.fenvivio.architecturetest.model.CategoriesData;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ExcerciseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExcerciseFragment extends Fragment {
    private static final String TAG = ExcerciseFragment.class.getName();
    // the fragment initialization parameters
    private static final String ARG_EXERCISE = "param1";
    private static final String ARG_POSITION = "param2";

    private ImageView imageViewBackground;
    private TextView tvWorkoutTitle;


    /**
     * The exercise to show and its position in the list. Both are stored in the
     * arguments bundle, so they survive recreation.
     */
    public static ExcerciseFragment newInstance(CategoriesData exercise, int position) {
        ExcerciseFragment fragment = new ExcerciseFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_EXERCISE, exercise);
        args.putInt(ARG_POSITION,position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.item_images_slider, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        imageViewBackground = view.findViewById(R.id.iv_auto_image_slider);
        tvWorkoutTitle = view.findViewById(R.id.tvWorkoutTitle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Without arguments, as when the fragment is built other than through newInstance, the
        // views keep their layout defaults.
        if (getArguments() != null) {
            CategoriesData categoriesData = (CategoriesData) getArguments().getSerializable(ARG_EXERCISE);
            int position = getArguments().getInt(ARG_POSITION);
            // Position is zero-based, so page 0 for an exercise named Squat shows "1) Squat".
            tvWorkoutTitle.setText((position+1) + ") "+ categoriesData.getName());

            // The drawable is resolved by name through the application's resources, so the lookup
            // does not depend on an attached activity. An unknown name yields id 0.
            int imageid = BaseApplication.getInstance().getResources().getIdentifier(categoriesData.getImage_name(),"drawable", BaseApplication.getInstance().getPackageName());
            // Glide is bound to the application context, so the load follows the application
            // lifecycle rather than this fragment's.
            Glide.with(BaseApplication.getInstance()).load(imageid).into(imageViewBackground);

        }


    }
}
