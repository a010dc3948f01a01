/*
 * Shows a card pager with a dot indicator and an instruction line. The line's text and the isShred
 * flag depend on which key the launching intent carries. The pager and indicator are set up before
 * parseBundle runs, and a banner ad is requested afterward.
 */
package com.fenvivio.architecturetest.mvvm.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.fenvivio.architecturetest.R;
import com.fenvivio.architecturetest.mvvm.adapter.ViewPagerAdapter;

import me.relex.circleindicator.CircleIndicator3;

public class NewLeanMuscleActivity extends AppCompatActivity {
    ViewPager2 viewPager;
    /**
     * Stays false unless the intent has KEY_IS_SUMMER_SHRED. It is set only after the adapter has
     * been created.
     */
    public boolean isShred;

    private TextView tvInstruction;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_lean_muscle);
        tvInstruction = findViewById(R.id.tvInstruction);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(createCardAdapter());
        CircleIndicator3 indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        parseBundle();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void parseBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only the key's presence is checked, not its value. If both keys are present, the
            // summer shred check runs second and wins. If neither is present, the instruction
            // keeps its layout text.
            if (bundle.containsKey("KEY_IS_MUSCLE_BUILDING")) {
                isShred = false;
                tvInstruction.setText("6 exercises are enough");
            }
            if (bundle.containsKey("KEY_IS_SUMMER_SHRED")) {
                isShred = true;
                tvInstruction.setText("4 exercises are recommended");
            }
        }
    }

    private ViewPagerAdapter createCardAdapter() {
        return new ViewPagerAdapter(this);
    }
}
