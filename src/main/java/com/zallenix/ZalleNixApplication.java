/*
 * Replaces the base application's path setup. The root, cloudWindow and log directories are nested
 * under the app's storage directory, and the path utility's work directory is set to cloudWindow.
 */
package com.zallenix;

import com.yunho.base.CloudWindowApp;
import com.yunho.base.define.Constant;
import com.yunho.base.util.PathUtil;
import com.yunho.base.util.StorageUtil;

import java.io.File;

public class ZalleNixApplication extends CloudWindowApp {

    @Override
    protected void initPath() {
        storagePath = StorageUtil.getDirectory(this, "").getAbsolutePath();

        Constant.rootPath = storagePath + File.separator + "yunho";// root
        // Each path is built from the one set before it, so rootPath has to be assigned first.
        Constant.cloudWindowPath = Constant.rootPath + File.separator
                + "cloudWindow";
        Constant.logPath = Constant.cloudWindowPath + File.separator + "log";
        PathUtil.workDir = Constant.cloudWindowPath;
    }
}
