package com.ixbevan.tools.request;

import com.ixbevan.tools.request.bean.BaseBean;
import com.ixbevan.tools.request.bean.BaseListBean;

import org.json.JSONObject;

public class MyParseDate extends ParseData {

	@Override
	public void parseData(ARequest.ARequestResult result, String re, Class<?> clazz) {
		try {
			JSONObject j3 = new JSONObject(re);
			if (!j3.getBoolean("ok")) {
				result.status = ARequest.REQUEST_FAIL;
				result.errMsg = j3.getString("message");
			} else {
				if ((clazz.newInstance() instanceof BaseBean) || (clazz.newInstance() instanceof BaseListBean)) {
					result.result = JsonParser.parseJsonObject(clazz, re);
				} else {
					result.result = JsonParser.parseJsonObject(clazz, j3.getString("res"));
				}
				result.status = ARequest.REQUEST_SUCCESS;
			}
		} catch (Exception e) {
			result.status = ARequest.REQUEST_ERROR;
			result.errCode = e.getMessage();
		}
	}

}
