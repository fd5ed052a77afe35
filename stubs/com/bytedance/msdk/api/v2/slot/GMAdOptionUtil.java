package com.bytedance.msdk.api.v2.slot;

/** Stand-in for the mediation ad SDK (not had here): only what AdUtil calls. */
public class GMAdOptionUtil {
    public static GMAdOptionUtil getGMAdSlotGDTOption() { return new GMAdOptionUtil(); }
    public static GMAdOptionUtil getGMAdSlotBaiduOption() { return new GMAdOptionUtil(); }
    public GMAdOptionUtil build() { return this; }
}
