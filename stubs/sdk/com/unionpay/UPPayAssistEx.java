package com.unionpay;

import android.content.Context;

/** Stand-in for UnionPay's payment plug-in helper (a billing service, not served here): there is no plug-in to install. */
public class UPPayAssistEx {
	public static void installUPPayPlugin(Context context) {
	}
}
