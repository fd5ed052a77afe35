package com.telmenia.bridge;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands results to the game's script: each message is one JSON text passed to the script's
 * JavaToGame.onMessage through the engine's bridge.
 */
public class JavaToGame {
    public static void sendToGame(JSONObject msg) {
        Cocos2dxJavascriptJavaBridge.evalString("JavaToGame.onMessage(" + msg + ")");
    }

    /** Uses the keys of AdUtil.SendMsg, so the game reads every message the same way. */
    public static void sendEvent(String moduleName, String sdkName, String eventId, int code,
            JSONObject data, String errMsg) {
        JSONObject msg = new JSONObject();
        try {
            msg.putOpt("module", moduleName);
            msg.putOpt("sdkName", sdkName);
            msg.putOpt("eventKey", eventId);
            msg.putOpt("code", code);
            msg.putOpt("addInfo", data);
            msg.putOpt("errorMsg", errMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendToGame(msg);
    }
}
