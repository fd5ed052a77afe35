package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/** Stand-in for the AppLog analytics SDK (not had here): keeps what it is given and logs it. */
public class AppLog {
    private static boolean encryptAndCompress;
    private static InitConfig config;

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        Log.i("AppLog", "init " + config + " encryptAndCompress=" + encryptAndCompress);
    }
}
