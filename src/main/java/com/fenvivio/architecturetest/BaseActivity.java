package com.fenvivio.architecturetest;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the category screens.
 */
public class BaseActivity extends AppCompatActivity {
}
