/*
 * Treats the user as signed in whenever AccountHelper holds an account name.
 */
package com.yunho.yunho.helper;

public class LoginHelper {
	public static boolean isLogin() {
		return AccountHelper.getAccount() != null;
	}
}
