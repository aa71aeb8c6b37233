package com.yunho.yunho.adapter;

import android.content.Intent;

import com.yunho.base.CloudWindowApp;

public class IntentRouter {

    /**
     * An intent for the route's action, such as com.zallenix.app_login, which the manifest binds to its screen.
     */
    public static Intent createIntent(String route) {
        String packageName = CloudWindowApp.getInstance().getPackageName();
        return new Intent(packageName + "." + route).setPackage(packageName);
    }
}
