/*
 * Drives the update download against a local HTTP server. The first test pauses a download, which
 * keeps the partial file, then resumes it. The resume request carries a Range header, and the
 * finished file matches byte for byte and opens the installer. A 404 download leaves no file. The
 * second test shows that wifi-only mode holds the download without sending any request while on
 * mobile data.
 */
package com.telmenia.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.telmenia.xy11.AppActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/** The app's own resource APK (version 1.0) with 300 KB of padding, served slowly. */
	private static byte[] apk() throws Exception {
		// Copies every entry of target/resources.apk into a new zip, then appends 300,000 random
		// bytes. Seed 1 makes the bytes the same on every run, and random bytes barely compress,
		// so the download lasts long enough to pause.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes); ZipFile resources = new ZipFile("target/resources.apk")) {
			for (Enumeration<? extends ZipEntry> e = resources.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				zip.putNextEntry(new ZipEntry(entry.getName()));
				resources.getInputStream(entry).transferTo(zip);
			}
			zip.putNextEntry(new ZipEntry("assets/padding"));
			byte[] padding = new byte[300_000];
			new Random(1).nextBytes(padding);
			zip.write(padding);
		}
		return bytes.toByteArray();
	}

	private static HttpServer server(byte[] apk, List<String> ranges) throws Exception {
		return Game.serve("/", exchange -> {
			String range = exchange.getRequestHeaders().getFirst("Range");
			// Records every request's Range header, or "null" when absent, so ranges.get(1) is the
			// resumed request.
			ranges.add(String.valueOf(range));
			if (!exchange.getRequestURI().getPath().equals("/app.apk")) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			// Drops every non-digit, so "bytes=1234-" gives an offset of 1234.
			int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
			// Sends a 206 for a ranged request and a 200 otherwise. The length is what remains
			// after the offset.
			exchange.sendResponseHeaders(range == null ? 200 : 206, apk.length - from);
			try (OutputStream out = exchange.getResponseBody()) {
				// Sends 4096-byte chunks 10 ms apart. The padding alone is at least 74 chunks, so
				// a full send takes at least about 0.74 s.
				for (int i = from; i < apk.length; i += 4096) {
					out.write(apk, i, Math.min(4096, apk.length - i));
					out.flush();
					Thread.sleep(10);
				}
			} catch (Exception e) {
				// the client paused
			}
		});
	}

	/**
	 * Polls every 10 ms up to 1000 times, about 10 s, then fails if the condition still does not
	 * hold.
	 */
	private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void pausesResumesAndInstalls() throws Exception {
		AppActivity activity = Game.launch();
		byte[] apk = apk();
		List<String> ranges = new CopyOnWriteArrayList<>();
		HttpServer server = server(apk, ranges);
		File file = new File(activity.getFilesDir(), "update.apk");
		String url = Game.url(server, "/app.apk");
		try {
			JNI.update_download(url, file.getPath());
			waitFor(() -> JNI.update_getCurProgress() > 10);
			JNI.update_pauseDownload();
			waitFor(() -> !JNI.update_isDownloading());
			// The partial file left by the pause is where the resume must start.
			long kept = file.length();
			assertTrue(kept > 0 && kept < apk.length);
			assertFalse(JNI.update_isDidDownload());

			JNI.update_resumeDownload();
			waitFor(JNI::update_isDidDownload);
			// The second request asks for the bytes from the kept length onward, for example
			// "bytes=150000-".
			assertEquals("bytes=" + kept + "-", ranges.get(1));
			assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
			assertEquals(100, JNI.update_getCurProgress());
			// The path is returned only when the asked version matches the APK's 1.0. Otherwise
			// the result is an empty string.
			assertEquals(file.getPath(), JNI.update_getDownloadedPath(url, "1.0"));
			assertEquals("", JNI.update_getDownloadedPath(url, "2.0"));

			// Not silent: the finished download opened the installer, as update_install does.
			assertEquals(Uri.fromFile(file), shadowOf(activity).getNextStartedActivity().getData());
			JNI.update_install();
			Intent install = shadowOf(activity).getNextStartedActivity();
			assertEquals(Uri.fromFile(file), install.getData());
			assertEquals("application/vnd.android.package-archive", install.getType());

			File missing = new File(activity.getFilesDir(), "missing.apk");
			// The server answers 404, so the download stops without finishing and without creating
			// the file.
			JNI.update_download(Game.url(server, "/missing.apk"), missing.getPath());
			waitFor(() -> !JNI.update_isDownloading());
			assertFalse(JNI.update_isDidDownload());
			assertFalse(missing.exists());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void wifiOnlyHoldsOnMobileData() throws Exception {
		AppActivity activity = Game.launch();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 13, true, NetworkInfo.State.CONNECTED));
		List<String> ranges = new CopyOnWriteArrayList<>();
		HttpServer server = server(new byte[10], ranges);
		try {
			JNI.update_setWifiOnly(true);
			JNI.update_download(Game.url(server, "/app.apk"), new File(activity.getFilesDir(), "u.apk").getPath());
			// After 1.5 s the server has seen no request, yet the download still counts as
			// running: it is held, not failed.
			Thread.sleep(1500);
			assertTrue(ranges.isEmpty());
			assertTrue(JNI.update_isDownloading());
		} finally {
			// Pausing and switching wifi-only back off leave no held download or setting behind
			// for later tests.
			JNI.update_pauseDownload();
			waitFor(() -> !JNI.update_isDownloading());
			JNI.update_setWifiOnly(false);
			server.stop(0);
		}
	}
}
