/* Stand-in for the ImmersionBar status-bar library, which no registry serves. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.*;

public class ImmersionBar {
	private final Activity activity;
	private boolean darkFont, keyboardEnable;

	private ImmersionBar(Activity activity) {
		this.activity = activity;
	}

	public static ImmersionBar with(Activity activity) {
		return new ImmersionBar(activity);
	}

	public ImmersionBar statusBarDarkFont(boolean darkFont) {
		this.darkFont = darkFont;
		return this;
	}

	public ImmersionBar keyboardEnable(boolean keyboardEnable) {
		this.keyboardEnable = keyboardEnable;
		return this;
	}

	/**
	 * The flag is ignored in this stub, unlike ImmersionBar, which uses it to decide whether the
	 * navigation bar is also styled on KitKat.
	 */
	public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
		return this;
	}

	public void init() {
		activity.getWindow().getDecorView().setSystemUiVisibility(darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
		if (keyboardEnable) {
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
	}

	public static void setTitleBar(Activity activity, View titleBar) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		titleBar.setPadding(0, titleBar.getPaddingTop() + activity.getResources().getDimensionPixelSize(id), 0, 0);
	}
}
