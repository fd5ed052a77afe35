/*
 * Carries one result to the game as a value fixed at construction: module, sdk name, event id,
 * code, optional JSON data and message. Authorize builds one per login, with null data on failure.
 */
package com.telmenia.utils;

import org.json.JSONObject;

/** A result for the game, handed on by JNI.nativeEventDidFinished. */
public class EventItem extends EventBase {
	private final String modelName;
	private final String sdkName;
	private final String id;
	private final int code;
	private final JSONObject data;
	private final String msg;

	public EventItem(String modelName, String sdkName, String id, int code, JSONObject data, String msg) {
		// Event type 0 is how JNI.onEvent tells this class from EventPay and EventWeb.
		super(0);
		this.modelName = modelName;
		this.sdkName = sdkName;
		this.id = id;
		this.code = code;
		this.data = data;
		this.msg = msg;
	}

	public String getModelName() {
		return modelName;
	}

	public String getSdkName() {
		return sdkName;
	}

	public String getID() {
		return id;
	}

	public int getCode() {
		return code;
	}

	public JSONObject getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}
}
