/*
 * The builder keeps only the app id, which the GMMediationAdSdk stub logs. Every other setter
 * ignores its argument.
 */
package com.bytedance.msdk.api.v2;

/** Stand-in for the mediation ad SDK (not had here): only what AdUtil calls. */
public class GMAdConfig {
    String appId;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) { config.appId = appId; return this; }
        public Builder setAppName(String appName) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setPublisherDid(String did) { return this; }
        public Builder setOpenAdnTest(boolean test) { return this; }
        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment info) { return this; }
        public Builder setPangleOption(GMPangleOption option) { return this; }
        public GMAdConfig build() { return config; }
    }
}
