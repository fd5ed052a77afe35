/*
 * Checks the device, storage and settings calls the game makes through JNI, against Robolectric's
 * shadowed system services. Each test launches the activity first, then drives the shadowed
 * services, such as the package manager, telephony, connectivity, settings, vibrator and toasts,
 * and compares the JNI results.
 */
package com.telmenia.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telmenia.xy11.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	@Test
	public void storedValuesOutliveTheActivity() {
		AppActivity first = Game.launch();
		// Values stored here, and the registration time, are read back after a second activity
		// starts.
		assertTrue(JNI.device_setPackageInfoStringForKey("level", "7"));
		JNI.game_setRegistertime(1700000000);
		first.finish();
		AppActivity second = Game.launch();
		assertEquals("7", JNI.device_getPackageInfoStringForKey("level", ""));
		assertEquals("none", JNI.device_getPackageInfoStringForKey("missing", "none"));
		// The registration time is stored as a string under the key "RegTime".
		assertEquals("1700000000", Util.getValueForKey(second, "RegTime", ""));
		// Config lookups return the game config's value, or the given default when the key is
		// absent.
		assertEquals("xy11", JNI.config_getStringForKey("QTT_EXTENDDATA", "d"));
		assertEquals("d", JNI.config_getStringForKey("MISSING", "d"));
	}

	@Test
	public void gameSettings() {
		Game.launch();
		// The channel id starts at 1 and reads back whatever was last set.
		assertEquals(1, JNI.device_getChannelId());
		JNI.device_setChannelId(7);
		assertEquals(7, JNI.device_getChannelId());
		JNI.device_setChannelId(0);
		// The version name set by the game is what device_getVersion returns. The version code
		// stays 1.
		JNI.device_setAppVerName("2.3.1");
		assertEquals("2.3.1", JNI.device_getVersion());
		assertEquals(1, JNI.device_getVersionCode());
	}

	@Test
	public void installedApps() {
		AppActivity activity = Game.launch();
		PackageInfo store = new PackageInfo();
		store.packageName = "com.example.store";
		shadowOf(activity.getPackageManager()).installPackage(store);
		assertTrue(JNI.apk_checkInstall("com.example.store"));
		assertFalse(JNI.apk_checkInstall("com.example.missing"));
		assertTrue(JNI.isApplicationExist("com.example.store"));
		assertFalse(JNI.isApplicationExist("com.example.missing"));

		// With the given package missing, the call fails and starts nothing. Otherwise it starts a
		// VIEW intent with that package and the market URI.
		assertFalse(JNI.rateToMarketApp("market://details?id=x", "com.example.missing"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(JNI.rateToMarketApp("market://details?id=x", "com.example.store"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("com.example.store", intent.getPackage());
		assertEquals("market://details?id=x", intent.getDataString());
	}

	@Test
	public void clipboard() {
		Game.launch();
		assertTrue(JNI.device_copyString("邀请码 42"));
		assertEquals("邀请码 42", JNI.device_getPasteString());
	}

	@Test
	public void deviceIds() {
		AppActivity activity = Game.launch();
		String udid = JNI.device_getUDID();
		assertEquals(udid, JNI.device_getUDID());
		// A set prefix is joined to the id with "_", and null removes it.
		JNI.device_setUdidPrex("ab");
		assertEquals("ab_" + udid, JNI.device_getUDID());
		JNI.device_setUdidPrex(null);
		assertEquals("", JNI.device_getIMEI());
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		// The IDFA is "qutt_" followed by ANDROID_ID.
		assertEquals("qutt_a1b2", JNI.device_getIDFA());
		// The device info ends with "|" and the screen size as width x height.
		assertTrue(JNI.device_getDeviceInfo().endsWith("|" + activity.getResources().getDisplayMetrics().widthPixels + "x"
				+ activity.getResources().getDisplayMetrics().heightPixels));
		assertTrue(JNI.device_getUserDataSavePath().startsWith(activity.getFilesDir().getAbsolutePath()));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void dip2pxFollowsDensity() {
		Game.launch();
		// At xhdpi the density is 2.0, so 10 dp becomes 20 px.
		assertEquals(20, JNI.native_dip2px(10));
	}

	@Test
	public void operatorFollowsSim() {
		AppActivity activity = Game.launch();
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The operator code follows the SIM operator: "46001" gives 2, "46011" gives 3, and
		// "31026" gives 0.
		shadowOf(tm).setSimOperator("46001");
		assertEquals(2, JNI.device_getOperator());
		shadowOf(tm).setSimOperator("46011");
		assertEquals(3, JNI.device_getOperator());
		shadowOf(tm).setSimOperator("31026");
		assertEquals(0, JNI.device_getOperator());
	}

	@Test
	public void networkFollowsActiveNetwork() {
		AppActivity activity = Game.launch();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(JNI.app_isNetworkConnected());
		assertEquals(ConnectivityManager.TYPE_WIFI, JNI.app_getNetworkType());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(JNI.app_isNetworkConnected());
		// With no active network, the type is -1.
		assertEquals(-1, JNI.app_getNetworkType());
	}

	@Test
	public void launchDuration() {
		Game.launch();
		JNI.app_setLaunchTime(System.currentTimeMillis() - 5000);
		// The duration is counted from the time that was set, so setting it 5000 ms back yields at
		// least 5000.
		assertTrue(JNI.app_getLaunchDuration() >= 5000);
	}

	@Test
	public void deviceActions() {
		AppActivity activity = Game.launch();
		JNI.device_vibrate(300);
		assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		JNI.device_setOrientation(1);
		// A value of 1 requests orientation 6, Android's sensor landscape.
		assertEquals(6, activity.getRequestedOrientation());
		JNI.device_toast("你好");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		assertEquals("com.telmenia.xy11", JNI.app_getPackageName());
	}
}
