package com.yunho.yunho.helper;

import android.graphics.drawable.Drawable;
import static com.yunho.base.CloudWindowApp.app;

public class IconHelper {

	/** A drawable's id as text; null for the plain device icon. */
	public static Drawable getDeviceIcon(String icon, boolean online) {
		try {
			return app.getDrawable(icon == null ? android.R.drawable.ic_menu_manage : Integer.parseInt(icon));
		} catch (RuntimeException e) {
			return null;
		}
	}
}
