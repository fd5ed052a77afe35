package com.telmenia.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads the game's update APK on a background thread, with pause and resume, and installs it. */
public class UpdateAPK {
	private static UpdateAPK instance = null;

	private String url, savePath;
	private volatile boolean downloading, didDownload, paused;
	private volatile int progress;
	private volatile boolean wifiOnly, silent;

	public static UpdateAPK getInstance() {
		if (instance == null) {
			instance = new UpdateAPK();
		}
		return instance;
	}

	/** Starts a fresh download of url to the file savePath. */
	public void downloadUpdate(String url, String savePath) {
		if (downloading) {
			return;
		}
		this.url = url;
		this.savePath = savePath;
		new File(savePath).delete();
		didDownload = false;
		progress = 0;
		start();
	}

	/** Stops the download; what came stays in the file. */
	public void pauseDownload() {
		paused = true;
	}

	/** Goes on from the end of the file with a Range request. */
	public void resumeDownload() {
		if (!downloading && !didDownload && url != null) {
			start();
		}
	}

	private void start() {
		downloading = true;
		paused = false;
		new Thread(new Runnable() {
			public void run() {
				download();
			}
		}).start();
	}

	private void download() {
		File file = new File(savePath);
		try {
			// Wi-Fi only holds the download until the active network is Wi-Fi.
			while (wifiOnly && NetUtil.getNetworkType(Util.activity) != ConnectivityManager.TYPE_WIFI) {
				if (paused) {
					return;
				}
				Thread.sleep(500);
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			long done = file.length();
			if (done > 0) {
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("HTTP " + code);
			}
			if (code == HttpURLConnection.HTTP_OK) {
				// The server sends the whole file again.
				done = 0;
			}
			long total = done + conn.getContentLengthLong();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file, done > 0);
			byte[] buffer = new byte[8192];
			int n;
			while (!paused && (n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				progress = (int) (done * 100 / total);
			}
			out.close();
			in.close();
			if (!paused) {
				didDownload = true;
				Util.setValueForKey(Util.activity, "apk_" + url, savePath);
				if (!silent) {
					installUpdate();
				}
			}
		} catch (Exception e) {
			Log.e("UpdateAPK", "download of " + url + " failed", e);
		} finally {
			downloading = false;
		}
	}

	/** Opens the installer for the downloaded APK. */
	public void installUpdate() {
		if (!didDownload) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(savePath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Util.activity.startActivity(intent);
	}

	/** The path of a finished download of url whose APK has version name ver; "" when none. */
	public String getDownloadedPath(String url, String ver) {
		String path = Util.getValueForKey(Util.activity, "apk_" + url, "");
		PackageInfo info = path.isEmpty() ? null
				: Util.activity.getPackageManager().getPackageArchiveInfo(path, 0);
		return info != null && ver.equals(info.versionName) ? path : "";
	}

	public boolean isSupportUpdate() {
		return Build.VERSION.SDK_INT < 26 || Util.activity.getPackageManager().canRequestPackageInstalls();
	}

	public int getCurProgress() {
		return progress;
	}

	public boolean isDownloading() {
		return downloading;
	}

	public boolean isDidDownload() {
		return didDownload;
	}

	public void setWifiOnly(boolean wifiOnly) {
		this.wifiOnly = wifiOnly;
	}

	public void setSilentDownload(boolean silent) {
		this.silent = silent;
	}

	public boolean isSilentDownload() {
		return silent;
	}
}
