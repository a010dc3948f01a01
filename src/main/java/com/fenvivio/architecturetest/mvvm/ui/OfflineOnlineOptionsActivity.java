/*
 * Shows a menu screen with three plan options and three guide images that stay locked until the
 * user watches a rewarded video. onCreate disables the guides, starts the Mobile Ads SDK, loads a
 * banner and calls loadReward. When the rewarded ad loads, the unlock button appears. Watching the
 * ad through onClick sets gotReward, which enables the guides and hides the locks. onResume then
 * requests a fresh ad because videoLoading was set. The back button needs two presses within two
 * seconds to leave, and the review helpers ask for an in-app rating or open the store listing.
 */
package com.fenvivio.architecturetest.mvvm.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.fenvivio.architecturetest.BaseApplication;
import com.fenvivio.architecturetest.R;

public class OfflineOnlineOptionsActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG =  OfflineOnlineOptionsActivity.class.getName();
    /**
     * Set by the first back press and cleared two seconds later by a posted runnable; a second
     * press while it is set leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    private ImageView ivLock1,ivLock2, ivLock3;
    private ImageView ivFatLoss ,ivMuscleBuild, ivLeanMuscle,ivEnableReward;
    private AdRequest adRequest;
    private RewardedAd mRewardedAd;
    /**
     * videoLoading marks that the loaded rewarded ad has been shown, so onResume should load
     * another; gotReward records the unlock and keeps the unlock button hidden on later loads.
     */
    private boolean videoLoading, gotReward;
    private TextView tvDietPlan;

    ReviewInfo reviewInfo = null;
    ReviewManager reviewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_online_options);

        videoLoading = false;
        gotReward = false;
        ImageView llOptionOne = findViewById(R.id.llOptionOne);
        ImageView llOptionTwo = findViewById(R.id.llOptionTwo);
        ImageView llOptionThree = findViewById(R.id.llOptionThree);
        ivLock1 = findViewById(R.id.ivLock1);
        ivLock2 = findViewById(R.id.ivLock2);
        ivLock3 = findViewById(R.id.ivLock3);
        ivFatLoss = findViewById(R.id.ivFatLoss);
        ivMuscleBuild = findViewById(R.id.ivMuscleBuild);
        ivLeanMuscle = findViewById(R.id.ivLeanMuscle);
        // The guide images start disabled, so their clicks do not reach onClick until the reward
        // callback enables them.
        ivFatLoss.setEnabled(false);
        ivMuscleBuild.setEnabled(false);
        ivLeanMuscle.setEnabled(false);
        llOptionOne.setOnClickListener(this);
        llOptionTwo.setOnClickListener(this);
        llOptionThree.setOnClickListener(this);
        ivFatLoss.setOnClickListener(this);
        ivMuscleBuild.setOnClickListener(this);
        ivLeanMuscle.setOnClickListener(this);

        tvDietPlan = findViewById(R.id.tvDietPlan);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView adView = findViewById(R.id.adView);
        // Kept in a field because loadReward reuses the same request for every rewarded ad load.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        loadReward();

        ivEnableReward = findViewById(R.id.ivEnableReward);
        ivEnableReward.setOnClickListener(this);
        // Hidden until onAdLoaded has a rewarded ad to show, so a tap never finds mRewardedAd
        // empty on first load.
        ivEnableReward.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only after an ad was shown through the unlock button, not on every return to the
        // screen.
        if (videoLoading) {
            videoLoading = false;
            loadReward();
        }
    }
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.tap_again_to_exit), Toast.LENGTH_SHORT).show();

        // After 2000 ms the flag resets, so a second press after that counts as a first press
        // again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    /**
     * Asks the Play review API for a review flow and launches it on success; if the request fails,
     * it shows the rating dialog instead.
     */
    private void getReviewInfo() {
        reviewManager = ReviewManagerFactory.create(
                this.getApplicationContext()
        );

        com.google.android.gms.tasks.Task<ReviewInfo> managerInfoTask = reviewManager.requestReviewFlow();

        managerInfoTask.addOnCompleteListener(requestTask -> {
            if (requestTask.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = requestTask.getResult();
                // The launch is chained inside the request callback because launchReviewFlow needs
                // the ReviewInfo that the request returns.
                Task<Void> flowTask = reviewManager.launchReviewFlow(OfflineOnlineOptionsActivity.this, reviewInfo);
                flowTask.addOnCompleteListener(launchTask -> Toast.makeText(this.getApplicationContext(), "In App Rating complete", Toast.LENGTH_LONG).show());
            } else {
                // There was some problem; fall back to a rating dialog.
                showRateAppFallbackDialog();
            }
        });
    }

    /**
     * Only the positive button does anything, by opening the store listing; the negative and
     * neutral buttons and dismissal just close the dialog.
     */
    private void showRateAppFallbackDialog() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, (dialog, which) -> redirectToPlayStore())
                .setNegativeButton(R.string.rate_btn_neg, (dialog, which) -> {
                })
                .setNeutralButton(R.string.rate_btn_nut, (dialog, which) -> {
                })
                .setOnDismissListener(dialog -> {
                })
                .show();
    }

    public void redirectToPlayStore() {
        String appHandle = getPackageName();

        // The market scheme opens the store app; when no activity handles it, the same listing
        // opens in a browser through the web URL.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appHandle)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appHandle)));
        }
    }
    /**
     * Loads a rewarded ad for the unit ID in resources; on failure the field is cleared, so a tap
     * on the unlock button then does nothing.
     */
    private void loadReward() {
        RewardedAd.load(OfflineOnlineOptionsActivity.this, BaseApplication.getInstance().getResources().getString(R.string.video_unit_id_live),
                adRequest, new RewardedAdLoadCallback(){
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d(OfflineOnlineOptionsActivity.TAG, loadAdError.getMessage());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        // Once the reward has been earned, a newly loaded ad keeps the unlock
                        // button gone instead of offering it again.
                        ivEnableReward.setVisibility(gotReward ?View.GONE: View.VISIBLE);
                    }
                });
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llOptionOne) {
            startActivity(new Intent(OfflineOnlineOptionsActivity.this, MainActivity.class));
        } else if (v.getId() == R.id.llOptionTwo) {
            // Options two and three open the same activity, told apart only by which extra key the
            // bundle carries.
            Intent intent = new Intent(OfflineOnlineOptionsActivity.this, NewLeanMuscleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_IS_MUSCLE_BUILDING", "KEY_IS_MUSCLE_BUILDING");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v.getId() == R.id.llOptionThree) {
            Intent intent = new Intent(OfflineOnlineOptionsActivity.this, NewLeanMuscleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_IS_SUMMER_SHRED", "KEY_IS_SUMMER_SHRED");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v.getId() == R.id.ivEnableReward) {
            if (mRewardedAd != null) {
                // Set before showing so that onResume, which runs when the ad closes, loads a
                // replacement ad.
                videoLoading = true;
                mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Handle the reward.
                        Log.d(OfflineOnlineOptionsActivity.TAG, "The user earned the reward.");
                        // Unlocks only for this activity instance, since gotReward and the enabled
                        // states live in fields and views.
                        gotReward = true;
                        ivFatLoss.setEnabled(true);
                        ivMuscleBuild.setEnabled(true);
                        ivLeanMuscle.setEnabled(true);
                        ivLock1.setVisibility(View.GONE);
                        ivLock2.setVisibility(View.GONE);
                        ivLock3.setVisibility(View.GONE);
                        tvDietPlan.setText("Diet Plan");
                        ivEnableReward.setVisibility(View.GONE);
                    }
                });
            }
        }else if (v.getId() == R.id.ivFatLoss) {
            startActivity(new Intent(OfflineOnlineOptionsActivity.this, FatLossGuideActivity.class));
        } else if (v.getId() == R.id.ivMuscleBuild) {
            startActivity(new Intent(OfflineOnlineOptionsActivity.this, MuscleBuildGuideActivity.class));
        } else if (v.getId() == R.id.ivLeanMuscle) {
            startActivity(new Intent(OfflineOnlineOptionsActivity.this, LeanMuscleGuideActivity.class));
        }
    }
}
