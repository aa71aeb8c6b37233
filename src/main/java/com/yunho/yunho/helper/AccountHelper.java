/*
 * Persists the signed-in account name in private preferences named "account", where mode 0 is
 * MODE_PRIVATE. A null value means signed out, and LoginHelper relies on that.
 */
package com.yunho.yunho.helper;

import android.content.SharedPreferences;
import static com.yunho.base.CloudWindowApp.app;

public class AccountHelper {
	private static SharedPreferences preferences() {
		return app.getSharedPreferences("account", 0);
	}

	/**
	 * Passing null removes the key, so getAccount returns null afterwards. apply updates memory at
	 * once, so a following getAccount sees the new value.
	 */
	public static void setAccount(String account) {
		preferences().edit().putString("account", account).apply();
	}

	public static String getAccount() {
		return preferences().getString("account", null);
	}
}
