package com.telmenia.utils;

/** An event for JNI.onEvent; its type code tells the subclass: 0 EventItem, 1 EventPay, 2 EventWeb. */
public abstract class EventBase {
	private final int eventType;

	protected EventBase(int eventType) {
		this.eventType = eventType;
	}

	public int getEventType() {
		return eventType;
	}
}
