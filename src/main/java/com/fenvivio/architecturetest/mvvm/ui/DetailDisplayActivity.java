/*
 * Shows the exercises of one category as swipeable pages with a dot indicator, with two tabs to
 * switch between recommended and all exercises. onCreate reads the chosen category from the
 * intent, binds the views, then parses that category's asset JSON into a full list and a
 * recommended subset. That order matters because parsing needs the category's file name and ends
 * by binding the pager. Each tab tap restyles both tabs and rebinds the pager to the matching
 * list, and a banner ad is requested after setup.
 */
package com.fenvivio.architecturetest.mvvm.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.fenvivio.architecturetest.BaseActivity;
import com.fenvivio.architecturetest.R;
import com.fenvivio.architecturetest.Utils.Utils;
import com.fenvivio.architecturetest.model.CategoriesData;
import com.fenvivio.architecturetest.mvvm.adapter.ExerciseViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator3;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailDisplayActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private static final String TAG = DetailDisplayActivity.class.getName();
    private TextView tvRecommended, tvAll;
    /**
     * Stays null when the intent carries no extras.
     */
    private CategoriesData categoriesData;
    private ViewPager2 viewPager;
    private CircleIndicator3 indicator;
    /**
     * Filled once by getJSONData. The recommended list holds the same objects, filtered by
     * isIs_recommended, in file order.
     */
    private List<CategoriesData> mArrAllCategoriesList = new ArrayList<>();
    private List<CategoriesData> mArrRecommendedCategoriesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_display);
        mContext = this;
        parseBundle();
        initUi();
        getJSONData();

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
        tvRecommended = findViewById(R.id.tvRecommended);
        tvAll = findViewById(R.id.tvAll);
        tvRecommended.setOnClickListener(DetailDisplayActivity.this);
        tvAll.setOnClickListener(DetailDisplayActivity.this);

        // Starts on the recommended tab, matching the list getJSONData binds first. The selected
        // tab gets the textlines background and the other is cleared to plain white.
        tvRecommended.setSelected(true);
        tvAll.setSelected(false);
        tvRecommended.setBackgroundResource(R.drawable.textlines);
        tvAll.setBackgroundResource(0);
        tvAll.setBackgroundColor(Color.WHITE);

        viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.indicator);
    }

    private void parseBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // This key must match the one MainActivity.onClick uses when it launches this screen.
            categoriesData = (CategoriesData) bundle.getSerializable("KEY_KEY_DETAIL_OBJECT");
        }
    }

    private void getJSONData() {
        try {
            String JSONString = Utils.loadJSONFromAsset(mContext, categoriesData.getJson_name());
            Log.d(TAG, "Response:" + JSONString);
            if (!TextUtils.isEmpty(JSONString)) {
                JSONArray jsonArray = new JSONArray(JSONString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonResponse = jsonArray.getJSONObject(i);
                    CategoriesData categoriesData = null;
                    Gson gson = new Gson();
                    // The inner try skips an element Gson cannot map, so one bad entry does not
                    // drop the rest. The outer catch ends parsing and keeps whatever was added
                    // before the failure.
                    try {
                        categoriesData = gson.fromJson(String.valueOf(jsonResponse), CategoriesData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (categoriesData != null) {
                        mArrAllCategoriesList.add(categoriesData);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the pager is bound even when loading failed, possibly with
        // an empty list. Example: entries A (recommended), B and C (recommended) give all = [A, B,
        // C] and recommended = [A, C].
        for (int i = 0; i < mArrAllCategoriesList.size(); i++) {
            if (mArrAllCategoriesList.get(i).isIs_recommended()) {
                mArrRecommendedCategoriesList.add(mArrAllCategoriesList.get(i));
            }
        }
        setJSONData(mArrRecommendedCategoriesList);
    }

    private void setJSONData(List<CategoriesData> categoriesList) {
        // A new adapter on each call resets the pager, and the indicator is re-attached so its
        // dots follow the new list.
        ExerciseViewPagerAdapter adapter = new ExerciseViewPagerAdapter(this,categoriesList);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

    }
    @Override
    public void onClick(View v) {
        // The two cases mirror each other: select one tab, give it the textlines background, clear
        // the other tab's drawable and paint it white, then show that tab's list.
        switch (v.getId()) {
            case R.id.tvRecommended:
                tvRecommended.setSelected(true);
                tvAll.setSelected(false);
                tvRecommended.setBackgroundResource(R.drawable.textlines);
                tvAll.setBackgroundResource(0);
                tvAll.setBackgroundColor(Color.WHITE);
                setJSONData(mArrRecommendedCategoriesList);
                break;
            case R.id.tvAll:
                tvRecommended.setSelected(false);
                tvAll.setSelected(true);
                tvRecommended.setBackgroundResource(0);
                tvRecommended.setBackgroundColor(Color.WHITE);
                tvAll.setBackgroundResource(R.drawable.textlines);
                setJSONData(mArrAllCategoriesList);
                break;
        }
    }
}
