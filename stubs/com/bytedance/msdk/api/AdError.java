package com.bytedance.msdk.api;

/** Stand-in for the mediation ad SDK (not had here): only what AdUtil calls. */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
