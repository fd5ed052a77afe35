/*
 * Checks sharing to WeChat, QQ and QZone. A share starts an explicit intent only once the target
 * app is installed, and it fails without starting anything otherwise. The install helper registers
 * a bare package with Robolectric's package manager, and the started intents are read back from
 * the shadow activity.
 */
package com.telmenia.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.telmenia.xy11.AppActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	@Test
	public void weChatShares() throws Exception {
		AppActivity activity = Game.launch();
		File image = new File(activity.getCacheDir(), "share.png");
		Files.write(image.toPath(), new byte[] {1, 2, 3});
		// The alias "weixin" is answered by the com.tencent.mm package, as the true result after
		// installing it shows.
		assertFalse(JNI.apk_checkInstall("weixin"));
		assertFalse(JNI.share_web2WX("https://game.test/i", "标题", "描述", "", 0));
		assertFalse(JNI.share_image2WX(image.getPath(), 0));
		// None of the failed calls above started an activity.
		assertNull(shadowOf(activity).getNextStartedActivity());

		install(activity, "com.tencent.mm");
		assertTrue(JNI.apk_checkInstall("weixin"));
		// With a final argument of 1, the web share targets the timeline screen.
		assertTrue(JNI.share_web2WX("https://game.test/i", "标题", "描述", "", 1));
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, web.getAction());
		assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", web.getComponent().getClassName());
		assertEquals("标题", web.getStringExtra(Intent.EXTRA_TITLE));
		// The text is the description, a newline, then the URL.
		assertEquals("描述\nhttps://game.test/i", web.getStringExtra(Intent.EXTRA_TEXT));

		// A missing image file fails even with WeChat installed.
		assertFalse(JNI.share_image2WX(image.getPath() + ".missing", 0));
		assertTrue(JNI.share_image2WX(image.getPath(), 0));
		Intent picture = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm.ui.tools.ShareImgUI", picture.getComponent().getClassName());
		assertEquals(Uri.fromFile(image), picture.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void qqShares() {
		AppActivity activity = Game.launch();
		install(activity, "com.tencent.mobileqq");
		install(activity, "com.qzone");
		assertTrue(JNI.share_web2QQ("https://game.test/q", "标题", "描述", ""));
		Intent friends = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mobileqq", friends.getComponent().getPackageName());
		assertTrue(friends.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://game.test/q"));
		assertTrue(JNI.share_web2QZone("https://game.test/z", "标题", "描述", ""));
		Intent zone = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.qzone", zone.getComponent().getPackageName());
		assertTrue(zone.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://game.test/z"));
	}

	/**
	 * A PackageInfo holding only a package name is enough for the install checks.
	 */
	private static void install(AppActivity activity, String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}
}
