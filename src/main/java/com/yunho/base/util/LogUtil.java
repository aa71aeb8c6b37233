/*
 * Writes msg at info level under tag through android.util.Log.
 */
package com.yunho.base.util;

import android.util.Log;

public class LogUtil {
	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}
}
