/*
 * Reads replies of the form {ok, message, res}. When ok is false the status is REQUEST_FAIL with
 * the server's message. When ok is true, BaseBean and BaseListBean classes parse the whole body
 * and any other class parses only res. Any exception, including a missing ok, gives REQUEST_ERROR.
 */
package com.ixbevan.tools.request;

import com.ixbevan.tools.request.bean.BaseBean;
import com.ixbevan.tools.request.bean.BaseListBean;

import org.json.JSONObject;

public class MyParseDate extends ParseData {

	@Override
	public void parseData(ARequest.ARequestResult result, String re, Class<?> clazz) {
		try {
			JSONObject json = new JSONObject(re);
			if (!json.getBoolean("ok")) {
				result.status = ARequest.REQUEST_FAIL;
				result.errMsg = json.getString("message");
			} else {
				if ((clazz.newInstance() instanceof BaseBean) || (clazz.newInstance() instanceof BaseListBean)) {
					result.result = JsonParser.parseJsonObject(clazz, re);
				} else {
					result.result = JsonParser.parseJsonObject(clazz, json.getString("res"));
				}
				result.status = ARequest.REQUEST_SUCCESS;
			}
		} catch (Exception e) {
			result.status = ARequest.REQUEST_ERROR;
			result.errCode = e.getMessage();
		}
	}

}
