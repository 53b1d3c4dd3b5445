/*
 * Sorts the device's active connection into three codes using Android's ConnectivityManager, and
 * isNetWorkOK builds on getNetworkType by treating any code except NONE as connected.
 */
package com.ixbevan.tools.request.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    public static final int NETWORK_TYPE_WIFI = 0x00;
    public static final int NETWORK_TYPE_3G = 0x01;
    public static final int NETWORK_TYPE_NONE = 0x02;

    public static int getNetworkType(Context context) {
        int netType = NETWORK_TYPE_3G;
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        // A null active network means no connection, giving NONE.
        if (info == null) {
            netType = NETWORK_TYPE_NONE;
        } else {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NETWORK_TYPE_WIFI;
            } else {
                // Any non-WiFi type, such as mobile, is reported as 3G.
                netType = NETWORK_TYPE_3G;
            }
        }
        return netType;
    }

    public static boolean isNetWorkOK(Context context) {
        // True for both the WiFi and 3G codes.
        return getNetworkType(context) != NetWorkUtil.NETWORK_TYPE_NONE;
    }
}
