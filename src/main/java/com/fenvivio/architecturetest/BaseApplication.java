/*
 * Stores itself in a static field as the process's Application is created, so getInstance returns
 * null until onCreate runs and this instance after.
 */
package com.fenvivio.architecturetest;

import android.app.Application;

/**
 * The application the manifest names; getInstance hands the running one to screens that need
 * resources or Glide outside their own context.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
