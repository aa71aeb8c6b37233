package com.yunho.yunho.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.yunho.base.CloudWindowApp;

public class AccountHelper {

    private static SharedPreferences preferences() {
        return CloudWindowApp.getInstance().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    /**
     * Null clears the account.
     */
    public static void setAccount(String account) {
        preferences().edit().putString("account", account).apply();
    }

    public static String getAccount() {
        return preferences().getString("account", null);
    }
}
