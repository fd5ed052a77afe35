package com.bytedance.msdk.api.reward;

/** Stand-in for the mediation ad SDK (not had here): only what AdUtil calls. */
public interface RewardItem {
}
