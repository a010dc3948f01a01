/*
 * Builds each card as a bare RecyclerView. onCreateView reads the subclass's asset, has Gson parse
 * it into CategoriesData and gives the list to MainCategoryAdapter, with the fragment as the rows'
 * click listener. onClick shows the dialog in the parent fragment manager under its class name,
 * the tag by which it can be found again.
 */
package com.fenvivio.architecturetest.mvvm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenvivio.architecturetest.R;
import com.fenvivio.architecturetest.Utils.Utils;
import com.fenvivio.architecturetest.model.CategoriesData;
import com.fenvivio.architecturetest.mvvm.adapter.MainCategoryAdapter;

import java.util.Arrays;

/**
 * A card of NewLeanMuscleActivity: lists the exercises of its asset; a tap shows the exercise in
 * ZoomedImageViewDialog.
 */
public abstract class BodyCardFragment extends Fragment implements View.OnClickListener {

    /**
     * The asset that lists this card's exercises.
     */
    protected abstract String getAssetName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be the RecyclerView itself, or this cast fails.
        RecyclerView rvExercises = (RecyclerView) inflater.inflate(R.layout.fragment_body_card, container, false);
        rvExercises.setLayoutManager(new LinearLayoutManager(getContext()));
        MainCategoryAdapter adapter = new MainCategoryAdapter(getContext(), this);
        rvExercises.setAdapter(adapter);
        String JSONString = Utils.loadJSONFromAsset(requireContext(), getAssetName());
        // An unreadable asset gives null, which isEmpty also catches; in that case updateData is
        // not called from here.
        if (!TextUtils.isEmpty(JSONString)) {
            adapter.updateData(Arrays.asList(new Gson().fromJson(JSONString, CategoriesData[].class)));
        }
        return rvExercises;
    }

    @Override
    public void onClick(View v) {
        // MainCategoryHolderRv tags each row with its exercise.
        ZoomedImageViewDialog.newInstance((CategoriesData) v.getTag())
                .show(getParentFragmentManager(), ZoomedImageViewDialog.class.getName());
    }
}
