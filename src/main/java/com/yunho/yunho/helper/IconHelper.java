package com.yunho.yunho.helper;

import android.graphics.drawable.Drawable;

import com.yunho.base.CloudWindowApp;

public class IconHelper {

    /**
     * The icon is a drawable resource id as text; a device without one gets the plain device icon, faded
     * when offline. Null when the text is no drawable.
     */
    public static Drawable getDeviceIcon(String icon, boolean online) {
        try {
            Drawable drawable = CloudWindowApp.getInstance().getDrawable(
                    icon == null ? android.R.drawable.ic_menu_manage : Integer.parseInt(icon)).mutate();
            drawable.setAlpha(online ? 255 : 128);
            return drawable;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
