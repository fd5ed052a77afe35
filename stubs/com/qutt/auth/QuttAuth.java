/*
 * Both init and login post their work to the main looper, so callbacks arrive later; login answers
 * 1 unless a prior init got a non-empty app id, and report logs with the last signed-in user, or
 * null.
 */
package com.qutt.auth;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the sign-in service behind Authorize (not had here): it starts asynchronously,
 * signs in the user of this device and logs the reports it takes. There is no game center.
 */
public class QuttAuth {
    public interface Callback {
        /** code 0 is success. */
        void onResult(int code, JSONObject data);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean started;
    private static JSONObject user;

    /** Starts for an app id; an empty one is refused. */
    public static void init(Context context, final String appId, final Callback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                started = appId != null && !appId.isEmpty();
                callback.onResult(started ? 0 : 1, null);
            }
        });
    }

    public static void login(final int authType, final Callback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    callback.onResult(1, null);
                    return;
                }
                user = new JSONObject();
                try {
                    user.put("authType", authType);
                    user.put("openId", Integer.toHexString(Build.FINGERPRINT.hashCode()));
                    user.put("nickname", "玩家_" + Build.MODEL);
                    user.put("headUrl", "");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onResult(0, user);
            }
        });
    }

    public static void report(String event, String... values) {
        Log.i("QuttAuth", "report " + event + " " + String.join(";", values) + " for " + user);
    }

    public static boolean isLaunchFromCenter() {
        return false;
    }

    public static int getMuteStatus() {
        return 0;
    }

    public static boolean openGameCenter() {
        return false;
    }

    public static boolean openKyy(String appId, String extension) {
        return false;
    }

    public static void goToSocialCenter() {
        Log.i("QuttAuth", "no social center here");
    }
}
