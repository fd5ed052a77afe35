package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/** Stand-in for the mediation ad SDK (not had here): only what AdUtil calls. */
public interface GMRewardedAdListener {
    void onRewardedAdShow();
    void onRewardClick();
    void onRewardedAdClosed();
    void onVideoComplete();
    void onVideoError();
    void onRewardedAdShowFail(AdError adError);
    void onSkippedVideo();
    void onRewardVerify(RewardItem rewardItem);
}
