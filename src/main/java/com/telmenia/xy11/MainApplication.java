/*
 * Starts the ad SDK when the application process is created, before any activity.
 */
package com.telmenia.xy11;

import android.app.Application;

import com.telmenia.utils.AdUtil;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdUtil.initSDk(this);
    }
}
