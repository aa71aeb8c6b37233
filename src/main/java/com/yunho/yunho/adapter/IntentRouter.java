package com.yunho.yunho.adapter;

import android.content.Intent;

import static com.yunho.base.CloudWindowApp.app;

public class IntentRouter {

	public static Intent createIntent(String route) {
		return new Intent(route).setPackage(app.getPackageName());
	}
}
