package com.bytedance.msdk.api.v2.slot;

/** Stand-in for the mediation ad SDK (not had here): only what AdUtil calls. */
public class GMAdSlotSplash {
    public static class Builder {
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setTimeOut(int timeOut) { return this; }
        public Builder setSplashButtonType(int type) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public GMAdSlotSplash build() { return new GMAdSlotSplash(); }
    }
}
