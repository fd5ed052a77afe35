package com.telmenia.utils;

/** Shares a link to QQ friends or to QZone through Android's share intent. */
public class QQ {
	public static boolean share2Friends(String title, String desc, String imagePath, String url) {
		return Util.share("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", title,
				desc + "\n" + url, imagePath);
	}

	public static boolean share2QZone(String title, String desc, String imagePath, String url) {
		return Util.share("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity", title,
				desc + "\n" + url, imagePath);
	}
}
