/*
 * Static guide screen that only inflates the fat loss guide layout.
 */
package com.fenvivio.architecturetest.mvvm.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.architecturetest.R;

public class FatLossGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fat_loss_guide);
    }
}
