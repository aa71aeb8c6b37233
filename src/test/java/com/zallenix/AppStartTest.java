package com.zallenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.yunho.base.define.Constant;
import com.yunho.base.util.PathUtil;
import com.zallenix.view.MainActivity;
import com.zcyun.machtalk.MachtalkSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromItsLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        String storage = app.getFilesDir().getAbsolutePath();
        assertEquals(storage + "/yunho", Constant.rootPath);
        assertEquals(storage + "/yunho/cloudWindow", Constant.cloudWindowPath);
        assertEquals(Constant.cloudWindowPath, PathUtil.workDir);
        assertEquals(Constant.cloudWindowPath + "/log", Constant.logPath);
        assertTrue(new File(Constant.logPath).isDirectory());
        assertTrue(MachtalkSDK.getMessageManager().isServerConnected());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.zallenix");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(Screens.open(MainActivity.class, launch).findViewById(R.id.pager).isShown());
    }
}
