/*
 * Holds one payment result as a value of event type 1: status code and message, user and goods
 * ids, price, pay type, order number, goods name and description, and a result string. All are set
 * once in the constructor and only read afterwards.
 */
package com.telmenia.utils;

/** A payment result, handed on by JNI.nativePaycallBack. */
public class EventPay extends EventBase {
	private final int code;
	private final String msg;
	private final int uid;
	private final int gid;
	private final int price;
	private final int payType;
	private final String orderNum;
	private final String goodsName;
	private final String goodsDesc;
	private final String result;

	public EventPay(int code, String msg, int uid, int gid, int price, int payType, String orderNum,
			String goodsName, String goodsDesc, String result) {
		// Type 1 lets JNI.onEvent tell a payment apart from an EventItem or EventWeb by its type
		// code.
		super(1);
		this.code = code;
		this.msg = msg;
		this.uid = uid;
		this.gid = gid;
		this.price = price;
		this.payType = payType;
		this.orderNum = orderNum;
		this.goodsName = goodsName;
		this.goodsDesc = goodsDesc;
		this.result = result;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public int getUid() {
		return uid;
	}

	public int getGid() {
		return gid;
	}

	public int getPrice() {
		return price;
	}

	public int getPayType() {
		return payType;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public String getResult() {
		return result;
	}
}
