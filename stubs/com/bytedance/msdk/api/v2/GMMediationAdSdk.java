package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the mediation ad SDK (not had here): only what AdUtil calls. The config loads
 * after initialize returns, posted to the main thread.
 */
public class GMMediationAdSdk {
    private static GMSettingConfigCallback callback;
    private static boolean configLoaded;

    public static void registerConfigCallback(GMSettingConfigCallback configCallback) {
        callback = configCallback;
    }

    public static void initialize(Context context, GMAdConfig config) {
        Log.i("GMMediationAdSdk", "initialize " + config.appId);
        configLoaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                configLoaded = true;
                if (callback != null) {
                    callback.configLoad();
                }
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }
}
