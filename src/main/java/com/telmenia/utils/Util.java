package com.telmenia.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;

/** Device, storage and clipboard helpers for JNI and AdUtil. */
public class Util {
	/** The activity JNI.init was given, for the classes that take no context of their own. */
	static Activity activity;
	private static int channelId = 0;

	public static void initDeviceData(Activity activity) {
		Util.activity = activity;
	}

	/** The app's own values, such as RegTime. */
	public static String getValueForKey(Context context, String key, String defaultValue) {
		return context.getSharedPreferences("values", 0).getString(key, defaultValue);
	}

	public static void setValueForKey(Context context, String key, String value) {
		context.getSharedPreferences("values", 0).edit().putString(key, value).apply();
	}

	/** The game's own strings, kept apart from the app's values. */
	public static String getPackageInfoStringForKey(Context context, String key, String defaultValue) {
		return context.getSharedPreferences("package_info", 0).getString(key, defaultValue);
	}

	public static boolean setPackageInfoStringForKey(Context context, String key, String value) {
		return context.getSharedPreferences("package_info", 0).edit().putString(key, value).commit();
	}

	/** The app's manifest meta-data as text; null when absent. */
	public static String getConfigStringForKey(Context context, String key, String defaultValue) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The channel the game set, else the CHANNEL_ID the app ships in its manifest. */
	public static int getChannelID(Context context) {
		if (channelId == 0) {
			String shipped = getConfigStringForKey(context, "CHANNEL_ID", null);
			return shipped == null ? 0 : Integer.parseInt(shipped);
		}
		return channelId;
	}

	public static void setChannelID(int id) {
		channelId = id;
	}

	public static boolean isAppExsit(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean copyString(Context context, String source) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("text", source));
		return true;
	}

	public static String getPasteString(Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = clipboard.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0) {
			return "";
		}
		return clip.getItemAt(0).coerceToText(context).toString();
	}

	/** "" where the system refuses the device id or has none. */
	public static String getIMEI(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	/** The SIM's operator by its MCC and MNC: China Mobile 1, Unicom 2, Telecom 3, else 0. */
	public static int getOperator(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		switch (operator == null ? "" : operator) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return 1;
		case "46001":
		case "46006":
		case "46009":
			return 2;
		case "46003":
		case "46005":
		case "46011":
			return 3;
		default:
			return 0;
		}
	}

	public static String getResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	/** A folder of the app's own for the game's user data, ending with a slash. */
	public static String getSavePath(Context context) {
		File dir = new File(context.getFilesDir(), "userdata");
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}

	/**
	 * Hands text, and the image at imagePath when it can be read, to one activity of an installed
	 * app. False when the app is not installed.
	 */
	static boolean share(String packageName, String className, String title, String text, String imagePath) {
		if (!isAppExsit(activity, packageName)) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setClassName(packageName, className);
		intent.putExtra(Intent.EXTRA_TITLE, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setType("text/plain");
		if (imagePath != null && new File(imagePath).canRead()) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		return true;
	}
}
