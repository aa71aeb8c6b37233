/*
 * Resolves a device icon string to a drawable resource.
 */
package com.yunho.yunho.helper;

import android.graphics.drawable.Drawable;
import static com.yunho.base.CloudWindowApp.app;

public class IconHelper {
	public static Drawable getDeviceIcon(String icon, boolean online) {
		try {
			// A non-null icon must be a numeric resource id. A null icon uses the system manage
			// icon. The online flag is not used.
			return app.getDrawable(icon == null ? android.R.drawable.ic_menu_manage : Integer.parseInt(icon));
		} catch (RuntimeException e) {
			return null;
		}
	}
}
