/*
 * Robolectric tests of the ad layer, driven through JNI calls and AdUtil's static fields, checking
 * the views over the game, the events the game receives through Game, and the log records posted
 * to a local HTTP server.
 */
package com.telmenia.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.sun.net.httpserver.HttpServer;
import com.telmenia.xy11.AppActivity;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	@Test
	public void sdkStartReadsTheConfig() {
		// Reads the startup logs of each SDK, so it relies on MainApplication having started them.
		assertTrue(AdUtil.getIsHasSdk("dyou"));
		assertTrue(ShadowLog.getLogsForTag("DyAdApi").get(0).msg.contains("appId=dy_59600001 channel=1"));
		assertTrue(ShadowLog.getLogsForTag("AppLog").get(0).msg.contains("aid=210001"));
		assertTrue(ShadowLog.getLogsForTag("GMMediationAdSdk").get(0).msg.contains("5100001"));
		assertEquals("12", JNI.ad_getSurportSdkIds());
	}

	@Test
	public void splashCoversALaterLaunchUntilSkipped() {
		// The first launch shows nothing over the game; a later one adds a splash, and clicking
		// the splash's last child empties the game view again.
		AppActivity first = Game.launch();
		assertEquals(0, gameView(first).getChildCount());
		AppActivity later = Game.launch();
		ViewGroup splash = (ViewGroup) gameView(later).getChildAt(0);
		assertNotNull(splash.findViewById(com.telmenia.xy11.R.id.gdt_app_layout));
		splash.getChildAt(splash.getChildCount() - 1).performClick();
		assertEquals(0, gameView(later).getChildCount());
	}

	@Test
	public void splashIsDismissedAfterTheCountdown() {
		// With RegTime already stored, the launch shows a splash, which three seconds of
		// main-looper time remove.
		Util.setValueForKey(RuntimeEnvironment.getApplication(), "RegTime", "1700000000");
		AppActivity activity = Game.launch();
		assertEquals(1, gameView(activity).getChildCount());
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0, gameView(activity).getChildCount());
	}

	@Test
	public void failedSplashLoadOrShowUncoversAtOnce() throws Exception {
		AppActivity activity = Game.launch();
		set("gSplashAdId", "");
		// With gSplashAdId emptied, the splash view appears at once and is removed when the
		// failing load runs on idle.
		JNI.ad_loadAndShowSplash(12, "splash");
		assertEquals(1, gameView(activity).getChildCount());
		Game.idle();
		assertEquals(0, gameView(activity).getChildCount());
		set("gSplashAdId", "splash");
		// A finishing activity gets no splash, even once a valid id is restored.
		activity.finish();
		JNI.ad_loadAndShowSplash(12, "splash");
		Game.idle();
		assertEquals(0, gameView(activity).getChildCount());
	}

	@Test
	public void videoPlaysOnceCachedAndIsLogged() throws Exception {
		BlockingQueue<String> posts = new LinkedBlockingQueue<>();
		// Collects each posted body so the test thread can read them as they arrive from the
		// server thread.
		HttpServer server = Game.serve("/log", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(body);
			posts.add(body.toString("UTF-8"));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		try {
			Game.launch();
			JNI.game_setLogUrl(Game.url(server, "/log"));
			JNI.game_setUid(77);
			JNI.game_setVersion("1.0.3");
			JNI.ad_setCustParams(5, 9);
			// Clearing first forces a fresh load, so the show only toasts and sends no event until
			// idle.
			JNI.ad_clearVideo("video", 1);
			JNI.ad_loadAndShowVideo(3, 0, 0, "video", "");
			assertEquals("广告正在加载中，再等一下下 ^_^", ShadowToast.getTextOfLatestToast());
			assertEquals("", Game.eventKeys());
			Game.idle();
			assertEquals("ad_showed,ad_playend,ad_award,ad_closed", Game.eventKeys());
			String lines = "";
			for (int i = 0; i < 2; i++) {
				// Each post wraps the record as a JSON string under body; two posts are awaited.
				JSONObject body = new JSONObject(new JSONObject(posts.poll(5, TimeUnit.SECONDS)).getString("body"));
				assertEquals(77, body.getInt("uid"));
				assertEquals("1.0.3", body.getString("ver"));
				assertEquals(1, body.getInt("chn"));
				lines += body.getJSONArray("events").getString(0) + "\n";
			}
			// The two records may arrive in either order, hence the (?s).* around each pattern.
			assertTrue(lines, lines.matches("(?s).*;2004;3;1;12;;0;1;5;0;910000001;\n.*"));
			assertTrue(lines, lines.matches("(?s).*;2003;3;1;12;\n.*"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void videoAskedBeforeTheConfigLoadsPlaysOnce() throws Exception {
		Game.launch();
		// The SDK starts again, so the calls below come before its config loads.
		AdUtil.initSDk(RuntimeEnvironment.getApplication());
		// Both calls come before the config loads; after idle the four events appear once, not
		// twice.
		assertFalse(GMMediationAdSdk.configLoadSuccess());
		JNI.ad_loadVideo(3, 0, 0, "video");
		JNI.ad_loadAndShowVideo(3, 0, 0, "video", "");
		Game.idle();
		assertEquals("ad_showed,ad_playend,ad_award,ad_closed", Game.eventKeys());
	}

	@Test
	public void emptyVideoIdReportsAnError() throws Exception {
		Game.launch();
		set("gVideoAdId", "");
		// An empty video id ends in a single ad_error with code 501.
		JNI.ad_clearVideo("video", 1);
		JNI.ad_loadAndShowVideo(3, 0, 0, "video", "");
		Game.idle();
		assertEquals("ad_error", Game.eventKeys());
		assertEquals(501, Game.received().get(0).getInt("code"));
	}

	@Test
	public void preloadedVideoPlaysUntilCleared() throws Exception {
		Game.launch();
		// A preloaded video shows at once without idling; once cleared, showing again adds no
		// events, so four remain.
		JNI.ad_showVideo(3, 0, 0, "video");
		assertEquals("ad_showed,ad_playend,ad_award,ad_closed", Game.eventKeys());
		Game.idle();
		JNI.ad_clearVideo("video", 1);
		JNI.ad_showVideo(3, 0, 0, "video");
		Game.idle();
		assertEquals(4, Game.received().size());
	}

	@Test
	public void clearAllUncoversAndReleases() throws Exception {
		Util.setValueForKey(RuntimeEnvironment.getApplication(), "RegTime", "1700000000");
		AppActivity activity = Game.launch();
		// Clearing all removes the splash at once and releases the video, so a later show sends
		// nothing even after three seconds.
		JNI.ad_clearAll();
		assertEquals(0, gameView(activity).getChildCount());
		JNI.ad_showVideo(3, 0, 0, "video");
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("", Game.eventKeys());
	}

	@Test
	public void taskWallOpens() {
		Game.launch();
		JNI.game_setUid(77);
		AdUtil.showCPLAdList();
		// The second DyAdApi log line records the task wall with the uid set just before.
		assertTrue(ShadowLog.getLogsForTag("DyAdApi").get(1).msg.startsWith("task wall opened for user 77 "));
	}

	/**
	 * The first child of the content view is the FrameLayout that AppActivity sets; splashes are
	 * added inside it.
	 */
	private static ViewGroup gameView(AppActivity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Writes a private static field of AdUtil by reflection, to empty or restore an ad id.
	 */
	private static void set(String field, String value) throws Exception {
		Field f = AdUtil.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}
}
