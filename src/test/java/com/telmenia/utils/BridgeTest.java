/*
 * Checks that events and ad messages sent from Java arrive at the game's script, and that the web
 * view can be opened, placed, reloaded, removed and shown again. Each arriving message is read
 * back through Game.received, which parses the bridge's log lines. The webView helper finds the
 * web view by scanning the children of the activity's content view. Game.idle runs work posted to
 * the main looper before the result is checked.
 */
package com.telmenia.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.telmenia.xy11.AppActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	@Test
	public void eventItemReachesTheGame() throws Exception {
		Game.launch();
		// The constructor's arguments come back as module, sdkName, eventKey, code, addInfo and
		// errorMsg, in that order, with addInfo kept as a nested object.
		JNI.getInstance().onEvent(new EventItem("auth", "qtt", "login", 200, new JSONObject("{\"k\":1}"), "ok"));
		// Work posted to the main looper runs here, before the log is read.
		Game.idle();
		assertEquals(1, Game.received().size());
		JSONObject message = Game.received().get(0);
		assertEquals("auth", message.getString("module"));
		assertEquals("qtt", message.getString("sdkName"));
		assertEquals("login", message.getString("eventKey"));
		assertEquals(200, message.getInt("code"));
		assertEquals(1, message.getJSONObject("addInfo").getInt("k"));
		assertEquals("ok", message.getString("errorMsg"));
	}

	@Test
	public void sendMsgReachesTheGame() throws Exception {
		Game.launch();
		// From the checks below, the arguments land as eventKey, adType, code, errorMsg and
		// addInfo. SendMsg adds module "ad", sdkName "QttAd", sdkId 12 and taskId 0 itself.
		AdUtil.SendMsg("ad_showed", 1, 200, "m", new JSONObject("{\"unit\":1}"));
		JSONObject message = Game.received().get(0);
		assertEquals("ad", message.getString("module"));
		assertEquals("QttAd", message.getString("sdkName"));
		assertEquals("ad_showed", message.getString("eventKey"));
		assertEquals(200, message.getInt("code"));
		assertEquals(12, message.getInt("sdkId"));
		assertEquals(1, message.getInt("adType"));
		assertEquals(0, message.getInt("taskId"));
		assertEquals(1, message.getJSONObject("addInfo").getInt("unit"));
		assertEquals("m", message.getString("errorMsg"));
		// Only the key's presence is checked, not its value.
		assertTrue(message.has("positionId"));
	}

	@Test
	public void eventWebOpensTheWebView() {
		AppActivity activity = Game.launch();
		JNI.getInstance().onEvent(new EventWeb("https://game.test/notice"));
		Game.idle();
		WebView web = webView(activity);
		assertEquals("https://game.test/notice", shadowOf(web).getLastLoadedUrl());
		// An event-opened page spans the full screen width.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, web.getLayoutParams().width);
	}

	@Test
	public void webViewOverTheRightHalf() {
		AppActivity activity = Game.launch();
		// With no web view created yet, the no-argument show reports false, and so does an empty
		// URL.
		assertFalse(JNI.webView_show());
		assertFalse(JNI.webView_show("", 0, 0, 1, 1));
		// The last four arguments are fractions of the screen: x, y, width and height.
		assertTrue(JNI.webView_show("https://game.test/a", 0.5f, 0, 0.5f, 1));
		Game.idle();
		WebView web = webView(activity);
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) web.getLayoutParams();
		// On a 480-pixel-wide screen, x 0.5 gives leftMargin 240, and width 0.5 gives width 240.
		assertEquals(dm.widthPixels / 2, params.leftMargin);
		assertEquals(dm.widthPixels / 2, params.width);
		assertEquals(dm.heightPixels, params.height);
		assertEquals(0, params.topMargin);

		assertTrue(JNI.webView_updateUrl("https://game.test/b"));
		Game.idle();
		assertEquals("https://game.test/b", shadowOf(web).getLastLoadedUrl());

		// Removing detaches the view but keeps it: the no-argument show then re-adds the same
		// instance, so it reports true.
		JNI.webView_remove();
		Game.idle();
		assertNull(webView(activity));
		assertTrue(JNI.webView_show());
		Game.idle();
		assertSame(web, webView(activity));
	}

	/**
	 * Returns the first WebView among the content view's direct children, or null when none is
	 * attached.
	 */
	private static WebView webView(AppActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof WebView) {
				return (WebView) content.getChildAt(i);
			}
		}
		return null;
	}
}
