package com.telmenia.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A web view over the game. Position and size are fractions of the screen. All view work is
 * posted to the UI thread, as the game calls from its own thread.
 */
public class Webview {
	private final Activity activity;
	private WebView webView;
	private FrameLayout.LayoutParams params;

	public Webview(Activity activity) {
		this.activity = activity;
	}

	public void displayWebView(final String url, final float x, final float y, final float width,
			final float height) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				DisplayMetrics dm = activity.getResources().getDisplayMetrics();
				params = new FrameLayout.LayoutParams((int) (width * dm.widthPixels),
						(int) (height * dm.heightPixels));
				params.leftMargin = (int) (x * dm.widthPixels);
				params.topMargin = (int) (y * dm.heightPixels);
				if (webView == null) {
					webView = new WebView(activity);
				}
				show();
				webView.loadUrl(url);
			}
		});
	}

	/** Shows the web view made before again; false when none was made. */
	public boolean displayWebview() {
		if (webView == null) {
			return false;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				show();
			}
		});
		return true;
	}

	public void updateURL(final String url) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (webView != null) {
					webView.loadUrl(url);
				}
			}
		});
	}

	/** Takes the view off the screen; displayWebview can show it again. */
	public void removeWebView() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (webView != null && webView.getParent() != null) {
					((ViewGroup) webView.getParent()).removeView(webView);
				}
			}
		});
	}

	private void show() {
		if (webView.getParent() == null) {
			activity.addContentView(webView, params);
		} else {
			webView.setLayoutParams(params);
		}
	}
}
