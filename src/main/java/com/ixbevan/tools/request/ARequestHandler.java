/*
 * Unpacks each ARequestResult posted by ARequest and calls the callback method that matches the
 * message code; results without a callback, and unknown codes, are dropped.
 */
package com.ixbevan.tools.request;

import android.os.Handler;
import android.os.Message;

public class ARequestHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ARequest.ARequestResult result = (ARequest.ARequestResult) msg.obj;
		if (result.callback == null) {
			return;
		}
		switch (msg.what) {
		case ARequest.REQUEST_SUCCESS:
			result.callback.onSuccess(result.flag, result.result);
			break;
		case ARequest.REQUEST_FAIL:
			result.callback.onFail(result.flag, result.errMsg);
			break;
		case ARequest.REQUEST_ERROR:
			result.callback.onError(result.flag, result.errCode);
			break;
		default:
			break;
		}
	}

}
