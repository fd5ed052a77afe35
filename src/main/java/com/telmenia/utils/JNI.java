/*
 * Connects native Cocos2d-x game code to Android through static methods grouped by prefix:
 * sharing, web view, device data, authorization, APK update, ads and stats. Most methods forward
 * to helper singletons such as Authorize, UpdateAPK, AdUtil, WeChat, QQ and Util, or read Android
 * services through the stored activity. init must run before the rest: it stores that activity in
 * the static context, creates the single instance with its Webview, loads device data and builds
 * gameConfig. Results go back the other way through onEvent, which turns an event into a
 * JavaToGame.sendEvent call posted to the GL thread. The game's own settings (user id, version,
 * log URL, launch time, UDID prefix, version name, orientation) sit in static fields between
 * calls.
 */
package com.telmenia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.telmenia.authorize.Authorize;
import com.telmenia.bridge.JavaToGame;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Per-object state is limited to the Webview, and onEvent, nativeEventDidFinished and
 * nativePaycallBack are instance methods. Everything else is static and reaches the activity
 * through context.
 */
public class JNI {
	/**
	 * Null until initGameConfig runs. After that it stays non-null, even when building it failed
	 * part way.
	 */
	private static JSONObject gameConfig = null;
	public static String gLogUrl = "";
	public static int gUserId = 0;
	public static String gVersion = "";
	/**
	 * When non-null and non-empty, device_getUDID puts this in front of the device id, joined by
	 * an underscore.
	 */
	private static String gUdidPrex = null;

	/**
	 * Last value passed to device_setOrientation. The starting 2 matches the portrait mapping in
	 * that method.
	 */
	public static int screenOrientation = 2;

	/**
	 * Milliseconds since the epoch, as given to app_setLaunchTime. app_getLaunchDuration measures
	 * from it, so it stays 0 until the game sets it.
	 */
	private static long LAUNCHTIME = 0L;
	/**
	 * Returned as is by device_getVersion. It stays empty until device_setAppVerName is called and
	 * is never read from the package.
	 */
	private static String gAppVerName = "";

	/**
	 * Return values of device_getApnType, which maps the active connection onto these codes.
	 */
	public static final int NETWORK_NOTHING = -1;
	public static final int NETWORK_UNKNOWN = 0;
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_2G = 2;
	public static final int NETWORK_3G = 3;
	public static final int NETWORK_4G = 4;

	/**
	 * Created only by init. The static webView_* methods reach it through instance, so they need
	 * init to have run.
	 */
	private Webview mWebview;

	/**
	 * The activity given to init. It is static so the static bridge methods can reach package
	 * data, system services and the UI and GL threads.
	 */
	private static Cocos2dxActivity context;

	private static JNI instance = null;

	private static long s_oldTime = 0L;

	/**
	 * An instance created here has no Webview. init always replaces instance with one that carries
	 * a Webview.
	 */
	public static JNI getInstance() {
		if (instance == null) {
			instance = new JNI();
		}
		return instance;
	}

	/**
	 * Calling it again replaces the instance, the Webview and the stored activity, and rebuilds
	 * gameConfig from the new activity.
	 */
	public static void init(Cocos2dxActivity activity) {
		instance = new JNI();
		context = activity;
		instance.mWebview = new Webview(activity);

		Util.initDeviceData(activity);

		// Must come after context is assigned, because initGameConfig reads the package manager
		// and package name from it.
		initGameConfig();
	}

	/**
	 * Builds the config the game reads through getGameConfig: the keys ad, auth, balance, share,
	 * update, pay and device, each holding an sdkName or a one-entry "list" array. Any exception
	 * is swallowed. Since the sections are attached to gameConfig only at the end, a failure in
	 * the package lookup leaves gameConfig an empty object instead of a half-filled one.
	 */
	private static void initGameConfig() {
		gameConfig = new JSONObject();
		JSONObject ad = new JSONObject();
		JSONObject auth = new JSONObject();
		JSONObject balance = new JSONObject();
		JSONObject device = new JSONObject();
		JSONObject pay = new JSONObject();
		JSONObject update = new JSONObject();
		JSONObject share = new JSONObject();
		try {
			// The ad and auth sections hold arrays, so more SDK entries can sit beside this single
			// one without changing the shape the game parses.
			JSONArray adList = new JSONArray();
			JSONObject adData = new JSONObject();
			adData.putOpt("name", "趣头条广告");
			adData.putOpt("sdkName", "QttAd");
			adList.put(adData);

			ad.putOpt("list", adList);

			balance.putOpt("sdkName", "balance");

			device.putOpt("sdkName", "device");

			update.putOpt("sdkName", "update");

			share.putOpt("sdkName", "share");
			PackageManager packageManager = context.getPackageManager();
			String packageName = context.getPackageName();
			// Without GET_META_DATA metaData is null and the next line throws.
			ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			// Two manifest meta-data strings, read by key, give the share section its appId and
			// extendData.
			String appId = appInfo.metaData.getString("QTT_APPID");
			String extendData = appInfo.metaData.getString("QTT_EXTENDDATA");

			// JSONObject.putOpt skips the pair when the value is null, so a meta-data entry
			// missing from the manifest just leaves out that key.
			share.putOpt("appId", appId);
			share.putOpt("extendData", extendData);

			JSONArray authList = new JSONArray();
			JSONObject authData = new JSONObject();
			authData.putOpt("name", "趣头条授权");
			authData.putOpt("sdkName", "qtt");
			authData.putOpt("authType", 4);

			authList.put(authData);

			auth.putOpt("list", authList);

			// Each section is attached only after all reads above have succeeded. A throw before
			// this point leaves gameConfig with no keys.
			gameConfig.putOpt("ad", ad);
			gameConfig.putOpt("auth", auth);
			gameConfig.putOpt("balance", balance);
			gameConfig.putOpt("share", share);

			gameConfig.putOpt("update", update);

			gameConfig.putOpt("pay", pay);
			gameConfig.putOpt("device", device);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the config lazily. If called before init, context is null, the NullPointerException
	 * inside initGameConfig is caught, and an empty object is cached. It is rebuilt only when init
	 * runs again.
	 */
	public static JSONObject getGameConfig() {
		if (gameConfig == null) {
			initGameConfig();
		}
		return gameConfig;
	}

	public Webview getWebview() {
		return this.mWebview;
	}

	public void enterScene(String sceneName) {
	}

	/**
	 * Sends an event to the handler for its type code. The cast trusts that code: 0 must be an
	 * EventItem, 1 an EventPay and 2 an EventWeb, or a ClassCastException is thrown. A null event
	 * is ignored.
	 */
	public void onEvent(final EventBase event) {
		if (event == null) {
			return;
		}
		switch (event.getEventType()) {

		// Copies each field of the item out before passing them on, so the GL-thread callback gets
		// fixed values.
		case 0:{
			final EventItem item = (EventItem) event;
			final String modelName = item.getModelName();
			final String sdkName = item.getSdkName();
			final String id = item.getID();
			final int code = item.getCode();
			final JSONObject data = item.getData();
			final String msg = item.getMsg();

			nativeEventDidFinished(modelName, sdkName, id, code, data, msg);
			break;
		}
		case 1:{
			final EventPay payEvent = (EventPay) event;
			nativePaycallBack(payEvent.getCode(), payEvent.getMsg(), payEvent.getUid(), 
					payEvent.getGid(),payEvent.getPrice(), payEvent.getPayType(), payEvent.getOrderNum(),payEvent.getGoodsName(), 
					payEvent.getGoodsDesc(), payEvent.getResult());
			break;
		}
		// Shows the web view with origin 0,0 and size 1,1, then loads the same URL into it. Both
		// calls return false without acting when the URL is null or empty.
		case 2:{
			EventWeb webEvent = (EventWeb) event;
			webView_show(webEvent.getUrl(), 0.0f, 0.0f, 1.0f, 1.0f);
			webView_updateUrl(webEvent.getUrl());
			break;
		}
		default:
			break;
		}
	}

	/**
	 * JavaToGame.sendEvent runs inside a Runnable posted with runOnGLThread, so the game receives
	 * results on its own render thread, whichever thread raised the event.
	 */
	public void nativeEventDidFinished(final String moduleName, final String sdkName, final String eventId,
			final int code, final JSONObject data, final String errMsg) {
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				JavaToGame.sendEvent(moduleName, sdkName, eventId, code, data, errMsg);
			}
		});
	}

	public static boolean share_image2WX(String imagePath, int type) {
		return WeChat.shareImage2WX(imagePath, type);
	}

	public static boolean share_web2WX(String url, String title, String desc,
			String imagePath, int type) {
		return WeChat.shareWeb2WX(url, title, desc, imagePath, type);

	}

	/**
	 * QQ.share2Friends takes the URL last, after title, description and image path. This returns
	 * true whenever that call returns without throwing.
	 */
	public static boolean share_web2QQ(String url, String title, String desc,
			String imagePath) {
		QQ.share2Friends(title, desc, imagePath, url);
		return true;
	}

	public static boolean share_web2QZone(String url, String title,
			String desc, String imagePath) {
		QQ.share2QZone(title, desc, imagePath, url);
		return true;
	}

	/**
	 * A null or empty URL returns false before the Webview is touched. Otherwise it needs the
	 * instance set up by init.
	 */
	public static boolean webView_show(String url, float x,
			float y, float width, float height) {
		if (url == null || url.equals("")) {
			return false;
		}
		instance.mWebview.displayWebView(url, x, y,
				width, height);
		return true;
	}

	/**
	 * Shows the Webview that already exists, and its result comes from Webview.displayWebview.
	 */
	public static boolean webView_show() {
		return instance.mWebview.displayWebview();
	}

	public static boolean webView_updateUrl(String url) {
		if (url == null || url.equals("")) {
			return false;
		}
		instance.mWebview.updateURL(url);

		return true;
	}

	public static void webView_remove() {
		instance.mWebview.removeWebView();
	}

	/**
	 * Util's value replaces defaultValue only when it is non-null. A missing key therefore gives
	 * the caller's default, for example ("k", "x") gives "x".
	 */
	public static String config_getStringForKey(String key,
			String defaultValue) {
		String str = Util.getConfigStringForKey(context, key,
				defaultValue);
		if (str != null) {
			defaultValue = str;
		}
		return defaultValue;
	}

	public static void game_setUid(int uid) {
		gUserId = uid;
	}

	public static void game_setVersion(String version) {
		gVersion = version;
	}

	public static void game_setLogUrl(String url) {
		gLogUrl = url;
	}

	/**
	 * Stored as a decimal string under the key "RegTime", for example 1700 becomes "1700".
	 */
	public static void game_setRegistertime(int registertime) {
		Util.setValueForKey(context, "RegTime", registertime + "");
	}

	public static boolean apk_install(String apkPath,
			String packageName) {
		if (apkPath != null && apkPath.equals("")) {
		}

		return false;
	}

	/**
	 * Null or empty names return false. The name "weixin" is checked through WeChat.hasWeChat, and
	 * any other name is passed to Util.isAppExsit.
	 */
	public static boolean apk_checkInstall(String apkName) {
		if (apkName == null || apkName.equals("")) {
			return false;
		}
		if (apkName.equals("weixin")) {
			return WeChat.hasWeChat();
		}
		return Util.isAppExsit(context, apkName);
	}

	public static boolean device_copyString(String source) {
		return Util.copyString(context, source);
	}

	public static String device_getPasteString() {
		return Util.getPasteString(context);
	}

	public static String device_getIMEI() {
		return Util.getIMEI(context);
	}

	public static String device_getPackageInfoStringForKey(String key,
			String defaultValue) {
		return Util.getPackageInfoStringForKey(context, key, defaultValue);
	}

	public static boolean device_setPackageInfoStringForKey(String key,
			String value) {

		return Util.setPackageInfoStringForKey(context, key,
				value);

	}

	public static boolean device_camera(int type) {
		return true;
	}

	public static boolean app_isNetworkConnected() {
		return NetUtil.isNetworkConnected(context);
	}

	public static int app_getNetworkType() {
		return NetUtil.getNetworkType(context);
	}

	public static void app_setLaunchTime(long startGameTime) {
		LAUNCHTIME = startGameTime;
	}

	/**
	 * Milliseconds since the stored launch time: a launch at 1,000,000 and a current time of
	 * 1,045,000 give 45000. The cast to int keeps only the low 32 bits, so a gap above 2^31 ms
	 * (about 24.8 days) wraps around, as it does when the launch time was never set.
	 */
	public static int app_getLaunchDuration() {
		long now = System.currentTimeMillis();
		return (int) (now - LAUNCHTIME);
	}

	public static String app_getPackageName() {
		return context.getPackageName();
	}

	public static void st_bonus(int amount, int type, int source,
			int remark) {
	}

	public static void st_buy(int item, int count, int price) {
	}

	public static void st_beginEvent(String content, String remark) {
	}

	public static void st_endEvent(String content, String remark) {
	}

	public static void st_beginLogPageView(String pageName) {
	}

	public static void st_endLogPageView(String pageName) {
	}

	public static void st_event(String content, String remark) {
	}

	public static void st_onProfileSignIn(String sign, String remark) {
	}

	public static void st_pay(int money, int coin, int source,
			int type, int flag) {
	}

	public static void st_setUserInfo(String userId, int age,
			int gender, String name) {
	}

	public static void st_setUserLevel(int level) {
	}

	public static void st_use(int item, int count, int price) {
	}

	public static String app_authorizeTypeList() {
		return Authorize.getInstance().getAuthorizeTypeList();
	}

	public static boolean app_isAuthorizeIniting() {
		return Authorize.getInstance().isAuthorizeIniting();
	}

	public static boolean app_isAuthorizeInitSuccess() {
		return Authorize.getInstance().isAuthorizeInitSuccess();
	}

	public static boolean app_isAuthorizeLogining() {
		return Authorize.getInstance().isAuthorizeLogining();
	}

	public static boolean app_isAuthorizeLoginSuccess() {
		return Authorize.getInstance().isAuthorizeLoginSuccess();
	}

	public static boolean app_isWaitAuthorizeLogin() {
		return Authorize.getInstance().isWaitAuthorizeLogin();
	}

	/**
	 * A null nickname becomes "", so the native side always receives a string.
	 */
	public static String app_getChannelNickname() {
		String name = Authorize.getInstance().getNickname();
		return name == null ? "" : name;
	}

	/**
	 * Same null-to-empty mapping as the nickname, here for the head image URL.
	 */
	public static String app_getChannelHeadUrl() {
		String headUrl = Authorize.getInstance().getHeadUrl();
		return headUrl == null ? "" : headUrl;
	}

	public static boolean customized_isLaunchFromCenter() {
		return Authorize.getInstance().isLaunchFromCenter();
	}

	public static int app_getMuteStatus() {
		return Authorize.getInstance().getMuteStatus();
	}

	public static boolean app_exit() {
		return Authorize.getInstance().exit();
	}

	public static boolean app_showExit() {
		return Authorize.getInstance().showExit();
	}

	public static boolean app_showLogin() {
		return Authorize.getInstance().showLogin();
	}

	public static void app_authorizeLoginWithType(int type) {
		Authorize.getInstance().authorizeLoginWithType(type);
	}

	public static boolean app_authorizeDidEnterScene(int scene) {
		return Authorize.getInstance().authorizeDidEnterScene(scene);
	}

	public static boolean customized_openGameCenter() {
		return Authorize.getInstance().openGameCenter();
	}

	public static boolean customized_openKyy(String appId, String extension) {
		return Authorize.getInstance().openKyy(appId, extension);

	}

	public static void app_goToSocialCenter() {
		Authorize.getInstance().goToSocialCenter();
	}

	/**
	 * The update_* methods forward to the UpdateAPK singleton, which holds the download state
	 * between calls.
	 */
	public static boolean update_isSupportUpdate() {
		return UpdateAPK.getInstance().isSupportUpdate();
	}

	public static boolean update_isDidDownload() {
		return UpdateAPK.getInstance().isDidDownload();
	}

	public static void update_pauseDownload() {
		UpdateAPK.getInstance().pauseDownload();
	}

	public static void update_resumeDownload() {
		UpdateAPK.getInstance().resumeDownload();
	}

	public static boolean update_isDownloading() {
		return UpdateAPK.getInstance().isDownloading();
	}

	public static void update_setWifiOnly(boolean flag) {
		UpdateAPK.getInstance().setWifiOnly(flag);
	}

	/**
	 * Returns true as soon as UpdateAPK.downloadUpdate returns. Download progress is read
	 * afterwards through update_getCurProgress and update_isDownloading.
	 */
	public static boolean update_download(String fileName, String savePath) {
		UpdateAPK.getInstance().downloadUpdate(fileName, savePath);
		return true;
	}

	public static void update_setSilentDownload(boolean silent) {
		UpdateAPK.getInstance().setSilentDownload(silent);
	}

	public static boolean update_isSilentDownload() {

		return UpdateAPK.getInstance().isSilentDownload();
	}

	public static boolean update_install() {

		UpdateAPK.getInstance().installUpdate();
		return true;
	}

	public static String update_getDownloadedPath(String url, String ver) {
		return UpdateAPK.getInstance().getDownloadedPath(url, ver);
	}

	public static int update_getCurProgress() {
		return UpdateAPK.getInstance().getCurProgress();
	}

	/**
	 * Calls the same UpdateAPK.setWifiOnly as update_setWifiOnly.
	 */
	public static void update_setWifiOnlyDownload(boolean wifiOnly) {
		UpdateAPK.getInstance().setWifiOnly(wifiOnly);
	}

	/**
	 * Calls the same UpdateAPK.setSilentDownload as update_setSilentDownload.
	 */
	public static void update_setSilenceDownload(boolean silent) {
		UpdateAPK.getInstance().setSilentDownload(silent);
	}

	/**
	 * Adds a fixed subfolder with a trailing slash to the external storage root, so callers can
	 * append a file name straight away.
	 */
	public static String device_getExternalStorageDirectory() {
		return Environment.getExternalStorageDirectory().toString()
				+ "/ddz/image/";
	}

	public static void update_player_info(String info,
			String value) {
		Authorize.getInstance().updatePlayerInfo(info, value);
	}

	public static void update_player_more_info(String info,
			String value, String extra) {
		Authorize.getInstance().updatePlayerMoreInfo(info, value,extra);
	}

	/**
	 * Opens the URL only when packageName is installed and url is non-null. Pinning the intent to
	 * that package makes the matching app handle the view. FLAG_ACTIVITY_NEW_TASK starts the app
	 * in its own task.
	 */
	public static boolean rateToMarketApp(String url, String packageName) {
		if (isApplicationExist(packageName) && (url != null)) {
			Uri uri = Uri
					.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (packageName != null) {
				intent.setPackage(packageName);
			}
			context.startActivity(intent);
			return true;
		}
		return false;
	}

	/**
	 * Scans every installed package for an exact name match. equals is called on packageName, so
	 * it must be non-null whenever the list has entries.
	 */
	public static boolean isApplicationExist(String packageName) {
		List<PackageInfo> list = context.getPackageManager()
				.getInstalledPackages(0);

		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (packageName.equals(list.get(i).packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void ad_loadAndShowNative(String name, int id, float x,
			float y, float width, float height, String idName, boolean flag, boolean flagSecond) {
		Log.i("JNI", "ad_loadAndShowNative");

	}

	public static void ad_loadNative(String name, int flag) {
		Log.i("JNI", "ad_loadNative");
	}

	public static void ad_clearAll() {
		Log.i("JNI", "ad_clearAll");
		AdUtil.clearAll();
	}

	public static void ad_setCustParams(int key, int value) {
		AdUtil.setCustParams(key, value);
	}

	public static void ad_showNative(String name, int id, float x, float y,
			float width, float height, String idName, boolean flag) {
		Log.i("JNI", "ad_showNative");
	}

	public static boolean ad_clearNative(String nativeName, int flag) {
		Log.i("JNI", "ad_clearNative");
		return true;
	}

	public static boolean open_webviewFromSdk(String url) {
		return true;
	}

	/**
	 * Returns 0 when context or the package data is missing, or when the package lookup throws
	 * NameNotFoundException. Otherwise it returns the manifest's integer versionCode.
	 */
	public static int device_getVersionCode() {
		try {
			if (context == null || context.getPackageManager() == null
					|| context.getPackageName() == null
					|| context.getPackageName().equals(""))
				return 0;
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			if (packageInfo == null)
				return 0;
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}

	}

	public static String device_getVersion() {
		return gAppVerName;
	}

	public static int device_getOperator() {
		return Util.getOperator(context);
	}

	/**
	 * One of the NETWORK_* constants: NETWORK_NOTHING with no active network, NETWORK_WIFI,
	 * NETWORK_2G/3G/4G for mobile by generation, NETWORK_UNKNOWN for any other type.
	 */
	public static int device_getApnType() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();
		if (networkInfo == null)
			return NETWORK_NOTHING;
		if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETWORK_WIFI;
		}
		if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			// Mobile subtypes grouped into 2G, 3G and 4G
			switch (networkInfo.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return NETWORK_2G;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return NETWORK_3G;
			case TelephonyManager.NETWORK_TYPE_LTE:
				return NETWORK_4G;
			}
		}
		// Any other connection type ends here, and so does a mobile subtype the switch doesn't
		// list, such as NETWORK_TYPE_NR.
		return NETWORK_UNKNOWN;
	}

	public static String device_getDeviceName() {
		return Build.MODEL;
	}

	/**
	 * Joins the model, the OS release and Util's resolution string with "|" separators.
	 */
	public static String device_getDeviceInfo() {
		return Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Util.getResolution(context);
	}

	public static void device_setChannelId(int channelId) {
		Util.setChannelID(channelId);
	}

	public static void device_setUdidPrex(String prex) {
		gUdidPrex = prex;
	}

	public static void device_setAppVerName(String appVerName) {
		gAppVerName = appVerName;
	}

	public static int device_getChannelId() {
		return Util.getChannelID(context);
	}

	public static boolean device_callService(int type, String ip) {
		return true;
	}

	/**
	 * length is in milliseconds. API 26 and later need a VibrationEffect.
	 */
	public static void device_vibrate(int length) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			VibrationEffect vibrationEffect = VibrationEffect.createOneShot(length, VibrationEffect.DEFAULT_AMPLITUDE);
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(vibrationEffect);
		} else {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(length);
		}

	}

	public static String device_getUserDataSavePath() {
		return Util.getSavePath(context);
	}

	/**
	 * A null UUID from Authorize becomes "".
	 */
	public static String device_getUUID(String key) {
		String uuid = Authorize.getInstance().getUUID(key);
		return uuid != null ? uuid : "";
	}

	/**
	 * UUID resolves to a class in this package, since only java.util.List is imported from
	 * java.util. A null id becomes the literal "null". A non-empty prefix is joined with "_", so
	 * prefix "p" and id "123" give "p_123", and with no prefix the result is "123".
	 */
	public static String device_getUDID() {
		String str = UUID.getUUID(context);
		if (str == null)
			str = "null";
		if (gUdidPrex != null && !gUdidPrex.isEmpty())
			str = gUdidPrex + "_" + str;
		return str;
	}

	/**
	 * A null id becomes the text "null". The fixed prefix and "_" are always added in front, so
	 * "abc" comes back as that prefix plus "_abc".
	 */
	public static String device_getIDFA() {
		String str = UUID.getIDFA(context);
		if (str == null)
			str = "null";
		return "qutt" + "_" + str;
	}

	public static void app_openQrGame(String url) {
	}

	/**
	 * Converts density-independent pixels to pixels for the activity's display metrics through
	 * NativeUtil.
	 */
	public static int native_dip2px(int dp) {
		return NativeUtil.dip2px(context, dp);
	}

	public static void app_setUid(int uid) {
	}

	/**
	 * Game value 1 maps to SCREEN_ORIENTATION_SENSOR_LANDSCAPE and 2 to
	 * SCREEN_ORIENTATION_PORTRAIT. Any other value is stored but leaves the activity's
	 * orientation unchanged.
	 */
	public static void device_setOrientation(int orientation) {
		screenOrientation = orientation;
		if (orientation == 1) {
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if (orientation == 2)
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public static void device_toast(final String str) {
		// A Toast must be created and shown on the UI thread, and JNI calls arrive on the GL
		// thread.
		context.runOnUiThread(new Runnable() {

			public void run() {
				Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void ad_loadAndShowNativeExpress(String expressName, int expressFlag,
			float x, float y, float w,
			float h, boolean flag, boolean flagSecond) {
		Log.i("JNI", "ad_loadAndShowNativeExpress");
		
	}

	public static void ad_loadNativeExpress(String expressName, int expressFlag) {
		Log.i("JNI", "ad_loadNativeExpress");
	}

	public static void ad_showNativeExpress(String expressName,  int expressFlag, float x, float y, float w,
			float h,boolean flag) {
		Log.i("JNI", "ad_showNativeExpress");
	}

	public static boolean ad_clearNativeExpress(String expressName , int expressFlag) {
		Log.i("JNI", "ad_clearNativeExpress");
		return true;
	}

	public static void ad_loadAndShowBanner(String bannerName,  int bannerFlag, float x, float y, float w,
			float h,boolean flag) {
		Log.i("JNI", "ad_loadAndShowBanner");
	}

	public static void ad_loadBanner(String bannerName, int bannerFlag) {
		Log.i("JNI", "ad_loadBanner");
	}

	public static void ad_showBanner(int bannerFlag, float x, float y, float w,
			float h) {
		Log.i("JNI", "ad_showBanner");
	}

	public static boolean ad_clearBanner(String adName, int adFlag) {
		Log.i("JNI", "ad_clearBanner");
		return true;
	}

	public static void ad_loadAndShowInterstitial(int sdkId, int adFlag) {
		Log.i("JNI", "ad_loadAndShowInterstitial");
	}

	public static void ad_loadInterstitial(String name, int flag) {
		Log.i("JNI", "ad_loadInterstitial");
	}

	public static void ad_showInterstitial(String interstitialName, int interstitialNameFlag) {
		Log.i("JNI", "ad_showInterstitial");
	}

	public static boolean ad_clearInterstitial(String adName, int adFlag) {
		Log.i("JNI", "ad_clearInterstitial");
		return true;
	}

	public static boolean ad_getIsHasSdk() {
		return true;
	}

	public static boolean ad_isSpecifyPhone() {
		return false;
	}

	/**
	 * AdUtil's SDK id is turned into its decimal string, for example 3 becomes "3".
	 */
	public static String ad_getSurportSdkIds() {
		Log.i("JNI", "ad_getSurportSdkIds");	
		return AdUtil.getSdkId()+"";
	}
	public static void ad_setAdUserProtocolAgreeState(boolean agree) {

	}


	public static void ad_setNativeVisible(int id, boolean isShow) {

	}

	public static void ad_setNativeExpressVisible(int id, boolean isShow) {

	}

	public static void ad_setBannerVisible(int id, boolean isShow) {

	}

	/**
	 * Only sdkId reaches AdUtil.loadAndShowVideo.
	 */
	public static void ad_loadAndShowVideo(int sdkId, int videoFlag, int flag, String name,String reward) {
		Log.i("JNI", "ad_loadAndShowVideo");
		AdUtil.loadAndShowVideo(sdkId);
	}

	/**
	 * Calls AdUtil.loadVideo with a fixed false, and none of this method's arguments are passed
	 * on.
	 */
	public static void ad_loadVideo(int sdkId,int videoFlag, int flag, String name) {
		Log.i("JNI", "ad_loadVideo");
		AdUtil.loadVideo(false);

	}

	public static void ad_showVideo(int sdkId, int videoFlag,int flag, String name) {
		Log.i("JNI", "ad_showVideo");
		AdUtil.showVideo();
	}

	/**
	 * The result is whatever AdUtil.clearVideo returns for the given name and flag.
	 */
	public static boolean ad_clearVideo(String adName, int adFlag) {
		Log.i("JNI", "ad_clearVideo");
		return AdUtil.clearVideo(adName, adFlag);
	}

	public static void ad_loadAndShowSplash(int sdkId, String name) {
		Log.i("JNI", "ad_loadAndShowSplash");
		AdUtil.loadAndShowSplash();
	}

	public static void ad_setTopOnParams(int key, int value) {

	}
	
	public static void onDestroy(Cocos2dxActivity activity) {
		
	}

	/**
	 * A fixed literal, not the application label from the package manager.
	 */
	public static String app_getAppName() {
		return "开个街机厅";
	}

    public static boolean cash_quttBind(int type, int value)
    {
        return true;
    }

    public static boolean device_isSupportSmsPay()
    {
        return false;
    }
    public static String pay_pay(int payType, int goodsId, int price, int count, String goodsName, String goodsDesc, int channel, int id, String uid)
    {
        return "";
    }

    public static void pay_setWechat(String wechat)
    {
    }

    public static void pay_setGoodsJfidListString(String goodsJfidListString)
    {
    }

    public static String pay_getEnableSmsPayGoodsIdList()
    {
            return "";
    }

    public void nativePaycallBack(int code, String msg, int uid, int gid, int price, int payType, String orderId, String goodsName ,String goodsDesc, String result)
    {
    }


    public static String cash_quttGetDeviceInfo()
    {
        return "resultStr";
    }

    public static boolean share_thirdSdk(String firstChannel, String defaultChannel, String description, String picture, Boolean openModel){
    	return true;
    }

    public static boolean share_qtt_quick(String description, String title, int type, JSONObject extra){
    	return true;
    }

    public static void report_qutt_info(String key, String value, String extra){
    	
    }

    public static void device_setResVersion(String resVersion){
    	
    }

}
