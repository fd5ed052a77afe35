/*
 * Load results are posted to the main looper, so callbacks arrive only after that looper runs.
 * Destroy drops every pending post, so a tap cancels the 3-second dismiss before onAdSkip is
 * called.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Stand-in for the mediation SDK's splash ad (not had here): an empty ad id fails to load, and a
 * finishing activity fails to show; a shown ad is a plain placeholder that is skipped on a tap or
 * dismissed after a short countdown.
 */
public class GMSplashAd {
    private final Activity activity;
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, Object requestInfo, final GMSplashAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.onSplashAdLoadFail(new AdError(40001, "empty ad unit id"));
                } else {
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (activity.isFinishing()) {
            listener.onAdShowFail(new AdError(40003, "activity is finishing"));
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("广告 · 跳过");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(63, 81, 181));
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
                listener.onAdSkip();
            }
        });
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdShow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss();
            }
        }, 3000);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
