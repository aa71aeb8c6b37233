package com.yunho.base.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.yunho.base.CloudWindowApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Type 1 (password) keeps only visible ASCII characters.
     */
    public static String filterInput(String input, int type) {
        return type == 1 ? input.replaceAll("[^\\x21-\\x7E]", "") : input;
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static void showToast(String text) {
        Toast.makeText(CloudWindowApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(getString(resId));
    }

    public static String getString(int resId) {
        return CloudWindowApp.getInstance().getString(resId);
    }
}
