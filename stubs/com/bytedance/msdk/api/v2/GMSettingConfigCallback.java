package com.bytedance.msdk.api.v2;

/** Stand-in for the mediation ad SDK (not had here): only what AdUtil calls. */
public interface GMSettingConfigCallback {
    void configLoad();
}
