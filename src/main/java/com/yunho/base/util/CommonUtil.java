/*
 * Small static helpers for views, input, pixel units, time and toasts. The toast and string
 * helpers read the static CloudWindowApp.app, so they work only after the application's onCreate
 * has set it.
 */
package com.yunho.base.util;

import android.content.Context;
import android.widget.*;
import java.text.SimpleDateFormat;
import java.util.Date;
import static com.yunho.base.CloudWindowApp.app;

public class CommonUtil {
	public static String getText(TextView view) {
		return view.getText().toString().trim();
	}

	public static String filterInput(String input, int type) {
		// Type 1 removes every character outside printable ASCII '!' to '~', including spaces: "se
		// cr中et" becomes "secret". Any other type returns the input unchanged.
		return type == 1 ? input.replaceAll("[^!-~]", "") : input;
	}

	public static int dip2px(Context context, float dip) {
		// Rounds to the nearest pixel. For example, at density 1.5, 10 dip gives 15 px.
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}

	public static String formatTime(long time, String pattern) {
		// Builds a new formatter on each call, using the default locale and time zone.
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	public static void showToast(String text) {
		Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(int resId) {
		showToast(getString(resId));
	}

	public static String getString(int resId) {
		return app.getString(resId);
	}
}
