/*
 * Bundles the settings of one request into mutable fields with plain getters and setters: an int
 * flag, a result Class, an ARequest.ARequestCallback, a method string, a string parameter map and
 * a ParseData. No field is checked or derived, so each getter returns what the matching setter
 * last stored.
 */
package com.ixbevan.tools.request;

import java.util.HashMap;

/**
 * 请求对象：请求标识、返回类型、回调、接口方法、参数和解析方式
 */
public class ARequestObject {
	private int flag;
	private Class<?> clazz;
	private ARequest.ARequestCallback callback;
	private String method;
	/**
	 * Starts null, so getParams returns null until setParams is called.
	 */
	private HashMap<String, String> params;
	/**
	 * Each new object gets its own MyParseDate, so getParseData returns non-null unless null is
	 * set.
	 */
	private ParseData parseData = new MyParseDate();

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public Class<?> getClazz() {
		return clazz;
	}

	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}

	public ARequest.ARequestCallback getCallback() {
		return callback;
	}

	public void setCallback(ARequest.ARequestCallback callback) {
		this.callback = callback;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}

	public ParseData getParseData() {
		return parseData;
	}

	public void setParseData(ParseData parseData) {
		this.parseData = parseData;
	}
}
