package com.telmenia.utils;

/** Asks JNI.onEvent to open the web view at url. */
public class EventWeb extends EventBase {
	private final String url;

	public EventWeb(String url) {
		super(2);
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
