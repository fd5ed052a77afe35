package com.telmenia.authorize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qutt.auth.QuttAuth;
import com.telmenia.utils.EventItem;
import com.telmenia.utils.JNI;
import com.telmenia.utils.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sign-in for the auth types of the game config (auth.list), over the sign-in service. Each login
 * result reaches the game as an EventItem of module "auth", sdk "qtt": code 200 on success, with
 * the user as its data, else 500.
 */
public class Authorize {
	private static Authorize instance = null;

	private Activity activity;
	private boolean initing, initSuccess, logining, loginSuccess, waitLogin;
	private int waitType;
	private String nickname, headUrl;

	public static Authorize getInstance() {
		if (instance == null) {
			instance = new Authorize();
		}
		return instance;
	}

	/** Starts the sign-in service with the app id of the game config; the app's start calls it. */
	public void init(Activity activity) {
		this.activity = activity;
		initing = true;
		String appId = JNI.getGameConfig().optJSONObject("share").optString("appId");
		QuttAuth.init(activity, appId, new QuttAuth.Callback() {
			public void onResult(int code, JSONObject data) {
				initing = false;
				initSuccess = code == 0;
				// A login asked for while the service was starting runs now.
				if (waitLogin) {
					waitLogin = false;
					authorizeLoginWithType(waitType);
				}
			}
		});
	}

	private JSONArray authList() {
		return JNI.getGameConfig().optJSONObject("auth").optJSONArray("list");
	}

	/** The configured auth types, comma separated. */
	public String getAuthorizeTypeList() {
		StringBuilder types = new StringBuilder();
		JSONArray list = authList();
		for (int i = 0; i < list.length(); i++) {
			types.append(i == 0 ? "" : ",").append(list.optJSONObject(i).optInt("authType"));
		}
		return types.toString();
	}

	public void authorizeLoginWithType(int type) {
		if (!("," + getAuthorizeTypeList() + ",").contains("," + type + ",")) {
			loginResult(500, null, "auth type " + type + " is not configured");
			return;
		}
		if (initing) {
			waitLogin = true;
			waitType = type;
			return;
		}
		if (!initSuccess) {
			loginResult(500, null, "sign-in service did not start");
			return;
		}
		logining = true;
		QuttAuth.login(type, new QuttAuth.Callback() {
			public void onResult(int code, JSONObject user) {
				logining = false;
				loginSuccess = code == 0;
				if (loginSuccess) {
					nickname = user.optString("nickname");
					headUrl = user.optString("headUrl");
					loginResult(200, user, null);
				} else {
					loginResult(500, null, "login failed (" + code + ")");
				}
			}
		});
	}

	private void loginResult(int code, JSONObject user, String msg) {
		JNI.getInstance().onEvent(new EventItem("auth", "qtt", "login", code, user, msg));
	}

	/** Starts a login with the first configured type. */
	public boolean showLogin() {
		authorizeLoginWithType(authList().optJSONObject(0).optInt("authType"));
		return true;
	}

	public boolean isAuthorizeIniting() {
		return initing;
	}

	public boolean isAuthorizeInitSuccess() {
		return initSuccess;
	}

	public boolean isAuthorizeLogining() {
		return logining;
	}

	public boolean isAuthorizeLoginSuccess() {
		return loginSuccess;
	}

	public boolean isWaitAuthorizeLogin() {
		return waitLogin;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	/** Reports for the signed-in user; false, and nothing reported, without one. */
	private boolean report(String event, String... values) {
		if (!loginSuccess) {
			return false;
		}
		QuttAuth.report(event, values);
		return true;
	}

	public boolean authorizeDidEnterScene(int scene) {
		return report("enterScene", "" + scene);
	}

	public boolean updatePlayerInfo(String info, String value) {
		return report("playerInfo", info, value);
	}

	public boolean updatePlayerMoreInfo(String info, String value, String extra) {
		return report("playerMoreInfo", info, value, extra);
	}

	public boolean isLaunchFromCenter() {
		return QuttAuth.isLaunchFromCenter();
	}

	public int getMuteStatus() {
		return QuttAuth.getMuteStatus();
	}

	public boolean openGameCenter() {
		return QuttAuth.openGameCenter();
	}

	public boolean openKyy(String appId, String extension) {
		return QuttAuth.openKyy(appId, extension);
	}

	public void goToSocialCenter() {
		QuttAuth.goToSocialCenter();
	}

	public String getUUID(String key) {
		return UUID.getUUID(activity, key);
	}

	public boolean exit() {
		activity.finish();
		return true;
	}

	/** Asks first; the confirm button exits. */
	public boolean showExit() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity)
						.setMessage("确定要退出游戏吗？")
						.setPositiveButton("退出", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								exit();
							}
						})
						.setNegativeButton("取消", null)
						.show();
			}
		});
		return true;
	}
}
