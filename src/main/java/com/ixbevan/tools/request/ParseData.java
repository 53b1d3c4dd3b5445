/*
 * Contract for turning a response body into the result's status and fields.
 */
package com.ixbevan.tools.request;

public abstract class ParseData {
	public abstract void parseData(ARequest.ARequestResult result, String re, Class<?> clazz);
}
