package com.zallenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.yunho.yunho.adapter.RequestSender;
import com.zcyun.machtalk.MachtalkSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

final class Screens {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen that the manifest binds the intent to. */
    static String screenOf(Intent intent) {
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Signs in on the cloud with device d1 (Lamp) bound, and fetches the device list. */
    static void signInWithLamp() {
        MachtalkSDK.bindDevice("d1", "Lamp");
        MachtalkSDK.login("amy", "secret");
        RequestSender.getDeviceList();
    }
}
