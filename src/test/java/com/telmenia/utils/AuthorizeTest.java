/*
 * Robolectric tests of sign-in, per-key UUIDs and the exit dialog, through the JNI entry points
 * the game calls.
 */
package com.telmenia.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.telmenia.xy11.AppActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AuthorizeTest {
	@Test
	public void signIn() throws Exception {
		// Creates the activity without idling, so the sign-in service is still starting when the
		// logins below are asked for.
		Robolectric.buildActivity(AppActivity.class).create();
		assertEquals("4", JNI.app_authorizeTypeList());
		assertFalse(JNI.app_authorizeDidEnterScene(1));

		// Type 9 is not configured and is refused at once with 500; type 4 waits for the service
		// and runs once it starts.
		JNI.app_authorizeLoginWithType(9);
		JNI.app_authorizeLoginWithType(4);
		assertTrue(JNI.app_isAuthorizeIniting());
		assertTrue(JNI.app_isWaitAuthorizeLogin());
		Game.idle();
		assertTrue(JNI.app_isAuthorizeInitSuccess());
		assertFalse(JNI.app_isWaitAuthorizeLogin());
		assertTrue(JNI.app_isAuthorizeLoginSuccess());

		// The refusal is received first, the waiting login's success second.
		JSONObject refused = Game.received().get(0);
		assertEquals("auth", refused.getString("module"));
		assertEquals(500, refused.getInt("code"));
		JSONObject login = Game.received().get(1);
		assertEquals("qtt", login.getString("sdkName"));
		assertEquals(200, login.getInt("code"));
		assertFalse(JNI.app_getChannelNickname().isEmpty());
		assertEquals(JNI.app_getChannelNickname(), login.getJSONObject("addInfo").getString("nickname"));
		// Scene reports succeed only after a successful login.
		assertTrue(JNI.app_authorizeDidEnterScene(1));
	}

	@Test
	public void uuidPerKey() {
		Game.launch();
		String a = JNI.device_getUUID("a");
		// The same key gives the stored id again; another key gets a new one.
		assertEquals(a, JNI.device_getUUID("a"));
		assertNotEquals(a, JNI.device_getUUID("b"));
	}

	@Test
	public void exitAsksFirst() {
		AppActivity activity = Game.launch();
		assertTrue(JNI.app_showExit());
		assertFalse(activity.isFinishing());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog only asks: the activity finishes only once its confirm button is clicked and
		// the posted UI work runs.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertTrue(activity.isFinishing());
	}
}
