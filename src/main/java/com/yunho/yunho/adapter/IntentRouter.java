/*
 * Turns a route name into an explicit Intent. The route is used as an action limited to this
 * package, and the class name is filled in from the first activity that the package manager
 * resolves for it.
 */
package com.yunho.yunho.adapter;

import android.content.Intent;
import static com.yunho.base.CloudWindowApp.app;

public class IntentRouter {
	public static Intent createIntent(String route) {
		Intent intent = new Intent(route).setPackage(app.getPackageName());
		// get(0) throws IndexOutOfBoundsException when no activity in the package declares the
		// action. When several match, the first one wins.
		return intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
	}
}
