/*
 * Entry screen that loads categories from the bundled categories.json asset, lists them in a
 * vertical RecyclerView, and opens DetailDisplayActivity for the tapped category. onCreate must
 * bind the list view, parse the file, then build the adapter, since setJSONData needs both the
 * view and the parsed list. The activity itself is the click listener handed to the adapter, and
 * the clicked row's tag carries its CategoriesData into the launched screen. A banner ad is
 * requested last.
 */
package com.fenvivio.architecturetest.mvvm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.fenvivio.architecturetest.BaseActivity;
import com.fenvivio.architecturetest.R;
import com.fenvivio.architecturetest.Utils.Utils;
import com.fenvivio.architecturetest.itemanimator.ReboundItemAnimator;
import com.fenvivio.architecturetest.model.CategoriesData;
import com.fenvivio.architecturetest.mvvm.adapter.MainCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = MainActivity.class.getName();
    private Context mContext;
    private RecyclerView rvCategories;
    /**
     * Filled once in onCreate and then handed to the adapter. It stays empty if the asset is
     * missing or unreadable.
     */
    private List<CategoriesData> mArrCategoriesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_main);

        initUi();
        getJSONData();
        setJSONData();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void initUi() {
        rvCategories = findViewById(R.id.rvCategories);
    }

    private void getJSONData() {
        try {
            String JSONString = Utils.loadJSONFromAsset(mContext, "categories.json");
            Log.d(TAG, "Response:" + JSONString);
            if (!TextUtils.isEmpty(JSONString)) {
                JSONArray jsonArray = new JSONArray(JSONString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonResponse = jsonArray.getJSONObject(i);
                    CategoriesData categoriesData = null;
                    Gson gson = new Gson();
                    // The per-item try lets one malformed entry be skipped while the rest load. A
                    // failure in the outer try, such as invalid JSON text, stops parsing with the
                    // items read so far.
                    try {
                        categoriesData = gson.fromJson(String.valueOf(jsonResponse), CategoriesData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (categoriesData != null) {
                        mArrCategoriesList.add(categoriesData);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setJSONData() {
        rvCategories.setLayoutManager(new LinearLayoutManager(mContext));
        MainCategoryAdapter categoryAdapter = new MainCategoryAdapter(mContext, this);
        rvCategories.setAdapter(categoryAdapter);
        // With nested scrolling disabled, the list does not dispatch nested scroll events to a
        // scrolling parent.
        rvCategories.setNestedScrollingEnabled(false);
        rvCategories.setItemAnimator(new ReboundItemAnimator());
        categoryAdapter.updateData(mArrCategoriesList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only views with id flOne are handled. MainCategoryHolderRv.updateView sets that frame's
        // tag to its CategoriesData, which is forwarded under the key
        // DetailDisplayActivity.parseBundle reads.
        if (id == R.id.flOne) {
            Intent intent = new Intent(mContext, DetailDisplayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_KEY_DETAIL_OBJECT", (CategoriesData) v.getTag());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
}
