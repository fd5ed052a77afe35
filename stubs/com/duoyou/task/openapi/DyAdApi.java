package com.duoyou.task.openapi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Stand-in for the Duoyou task wall SDK (not had here): keeps what it is given and logs it. */
public class DyAdApi {
    private static final DyAdApi instance = new DyAdApi();
    private String appId;
    private String channel;

    public static DyAdApi getDyAdApi() {
        return instance;
    }

    public void init(Context context, String appId, String appSecret, String channel) {
        this.appId = appId;
        this.channel = channel;
        Log.i("DyAdApi", "init appId=" + appId + " channel=" + channel);
    }

    public void jumpAdList(Activity activity, String userId, int type) {
        Log.i("DyAdApi", "task wall opened for user " + userId + " (appId=" + appId + " channel=" + channel + " type=" + type + ")");
    }
}
