package com.yunho.base.util;

import android.content.Context;

import java.io.File;

public class StorageUtil {

    /**
     * The folder name under the app's files folder, made when missing.
     */
    public static File getDirectory(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }
}
