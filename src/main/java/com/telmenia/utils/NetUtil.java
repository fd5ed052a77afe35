/*
 * Network helpers: a fire-and-forget JSON POST whose outcome only reaches the log, and checks of
 * the active network read from ConnectivityManager.
 */
package com.telmenia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtil {
	/** Posts body as JSON on a background thread, never the UI thread. */
	public static void httpPost(final String url, final String body) {
		// Each call starts its own thread, so the caller never blocks and is never told whether
		// the post arrived; any failure is logged and dropped.
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream out = conn.getOutputStream();
					out.write(body.getBytes("UTF-8"));
					out.close();
					// Reading the response code waits for the server's reply, so the exchange has
					// finished before disconnect.
					Log.i("NetUtil", "httpPost " + url + " -> " + conn.getResponseCode());
					conn.disconnect();
				} catch (Exception e) {
					Log.e("NetUtil", "httpPost " + url + " failed", e);
				}
			}
		}).start();
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		// No active network counts as not connected.
		return info != null && info.isConnected();
	}

	/** The active network's ConnectivityManager type, -1 when there is none. */
	public static int getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info == null ? -1 : info.getType();
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}
}
