package com.telmenia.utils;

import android.content.Context;
import android.provider.Settings;

public class UUID {
	/** An id for this install, made once and kept across launches. */
	public static String getUUID(Context context) {
		return getUUID(context, "device");
	}

	/** An id for key, made once and kept across launches. */
	public static String getUUID(Context context, String key) {
		String id = Util.getValueForKey(context, "uuid_" + key, "");
		if (id.isEmpty()) {
			id = java.util.UUID.randomUUID().toString();
			Util.setValueForKey(context, "uuid_" + key, id);
		}
		return id;
	}

	/** The device's advertising-style id: ANDROID_ID, as nothing else is had. */
	public static String getIDFA(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
