/*
 * Shares images or web links to WeChat by naming one of two WeChat activities in a share intent
 * built by Util.share; any type other than 1 picks the chat target.
 */
package com.telmenia.utils;

import java.io.File;

/** Shares to WeChat through Android's share intent; type 0 is a chat, 1 the moments timeline. */
public class WeChat {
	private static final String PACKAGE = "com.tencent.mm";

	public static boolean hasWeChat() {
		return Util.isAppExsit(Util.activity, PACKAGE);
	}

	public static boolean shareImage2WX(String imagePath, int type) {
		// An image share with no readable file fails here, before WeChat is even looked up.
		if (imagePath == null || !new File(imagePath).canRead()) {
			return false;
		}
		return Util.share(PACKAGE, target(type), null, null, imagePath);
	}

	public static boolean shareWeb2WX(String url, String title, String desc, String imagePath, int type) {
		return Util.share(PACKAGE, target(type), title, desc + "\n" + url, imagePath);
	}

	private static String target(int type) {
		return type == 1 ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI";
	}
}
