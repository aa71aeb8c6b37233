/*
 * Returns the named folder inside the app's internal files directory, creating it and any parents.
 * The mkdirs result is ignored, so a folder that already exists is fine.
 */
package com.yunho.base.util;

import android.content.Context;
import java.io.File;

public class StorageUtil {
	public static File getDirectory(Context context, String name) {
		File dir = new File(context.getFilesDir(), name);
		dir.mkdirs();
		return dir;
	}
}
