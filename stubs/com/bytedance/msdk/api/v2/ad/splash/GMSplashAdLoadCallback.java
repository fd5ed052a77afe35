package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

/** Stand-in for the mediation ad SDK (not had here): only what AdUtil calls. */
public interface GMSplashAdLoadCallback {
    void onSplashAdLoadFail(AdError adError);
    void onSplashAdLoadSuccess();
    void onAdLoadTimeout();
}
