/*
 * Shared helpers for the Robolectric tests: they launch AppActivity, run pending main-looper work,
 * read back what the bridge sent to the game's script, and serve HTTP from this machine.
 */
package com.telmenia.utils;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.telmenia.xy11.AppActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does, and reads what the game's script received. */
class Game {
	static AppActivity launch() {
		return Robolectric.setupActivity(AppActivity.class);
	}

	static void idle() {
		// Runs every task queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each log line under the bridge tag is taken as a call whose argument runs from just after
	 * the first '(' to just before the last character. For example, f({"a":1}) yields {"a":1}.
	 */
	static List<JSONObject> received() throws JSONException {
		List<JSONObject> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
			String call = item.msg;
			messages.add(new JSONObject(call.substring(call.indexOf('(') + 1, call.length() - 1)));
		}
		return messages;
	}

	/**
	 * Joins the eventKey of every received message with commas, for example "a,b".
	 */
	static String eventKeys() throws JSONException {
		List<String> keys = new ArrayList<>();
		for (JSONObject message : received()) {
			keys.add(message.getString("eventKey"));
		}
		return String.join(",", keys);
	}

	/** A server on this machine; url(server, path) addresses it. */
	static HttpServer serve(String path, HttpHandler handler) throws IOException {
		// Port 0 lets the system pick a free port, which url reads back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(path, handler);
		server.start();
		return server;
	}

	static String url(HttpServer server, String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}
}
