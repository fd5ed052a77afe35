package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x bridge into the game's script. There is no script engine here, so
 * what the game would receive is written to the log.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
        return 0;
    }
}
