/*
 * Reports true only when there is an active network and it is connected. When there is no active
 * network, getActiveNetworkInfo gives null and the result is false.
 */
package com.yunho.base.util;

import android.content.Context;
import android.net.*;

public class NetworkUtil {
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
