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
        String root = app.getFilesDir() + "/yunho";
        assertEquals(root, Constant.rootPath);
        assertEquals(root + "/cloudWindow", PathUtil.workDir);
        assertEquals(root + "/cloudWindow/log", Constant.logPath);
        assertTrue(new File(Constant.logPath).isDirectory());
        assertTrue(MachtalkSDK.getMessageManager().isServerConnected());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(Screens.open(MainActivity.class, launch).findViewById(R.id.pager).isShown());
    }
}
