package com.yunho.yunho.helper;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.yunho.base.CloudWindowApp;

public class IconHelper {

    /**
     * The icon is a drawable resource id as text; a device without one gets the plain device icon, and an
     * offline device's icon is faded. Null when the text is not a resource id.
     */
    public static Drawable getDeviceIcon(String icon, boolean online) {
        int resId = android.R.drawable.ic_menu_manage;
        if (!TextUtils.isEmpty(icon)) {
            if (!TextUtils.isDigitsOnly(icon)) {
                return null;
            }
            resId = Integer.parseInt(icon);
        }
        Drawable drawable = CloudWindowApp.getInstance().getDrawable(resId).mutate();
        drawable.setAlpha(online ? 255 : 128);
        return drawable;
    }
}
