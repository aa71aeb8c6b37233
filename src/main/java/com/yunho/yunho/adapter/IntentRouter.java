package com.yunho.yunho.adapter;

import android.content.Intent;

import com.yunho.base.CloudWindowApp;

public class IntentRouter {

    /**
     * The manifest binds each route's action, such as com.zallenix.app_login, to its screen.
     */
    public static Intent createIntent(String route) {
        String packageName = CloudWindowApp.getInstance().getPackageName();
        return new Intent(packageName + "." + route).setPackage(packageName);
    }
}
