package com.zallenix;

import static com.zallenix.Screens.next;
import static com.zallenix.Screens.open;
import static com.zallenix.Screens.screenOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallenix.view.AboutActivity;
import com.zallenix.view.DeviceActivity;
import com.zallenix.view.ShareDeviceActivity;
import com.zallenix.view.ShowDevice;
import com.zallenix.view.VirtualActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    private final Intent lamp = new Intent().putExtra("deviceId", "d1");

    private static String text(Activity screen, int id) {
        return screen.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void deviceScreenShowsTheDeviceAndOpensSharing() {
        Screens.signInWithLamp();
        DeviceActivity device = open(DeviceActivity.class, lamp);
        assertEquals("Lamp", text(device, R.id.title));
        assertTrue(text(device, R.id.device_status).startsWith("Online"));
        assertTrue(device.<ImageView>findViewById(R.id.device_icon).getDrawable() != null);
        assertEquals(5, device.<ViewGroup>findViewById(R.id.device_layout).getChildCount());
        device.findViewById(R.id.share_button).performClick();
        Intent share = next();
        assertEquals(ShareDeviceActivity.class.getName(), screenOf(share));
        assertEquals("d1", share.getStringExtra("deviceId"));
    }

    @Test
    public void showDeviceHasNoDemoEntry() {
        Screens.signInWithLamp();
        ShowDevice device = open(ShowDevice.class, lamp);
        ViewGroup layout = device.findViewById(R.id.device_layout);
        assertEquals(6, layout.getChildCount());
        assertEquals("d1", ((TextView) layout.getChildAt(5)).getText().toString());
    }

    @Test
    public void virtualDeviceShowsTheFixedDevice() {
        VirtualActivity virtual = open(VirtualActivity.class, null);
        assertEquals("Try a device", text(virtual, R.id.title));
        assertEquals("Water heater", text(virtual, R.id.device_name));
        assertTrue(text(virtual, R.id.device_status).matches("Online .*\"1\":1,\"2\":27,\"3\":38.*"));
        assertEquals(R.drawable.virtual_logo_drq, shadowOf(
                virtual.<ImageView>findViewById(R.id.device_icon).getDrawable()).getCreatedFromResId());
        assertEquals("Demo", text(open(VirtualActivity.class, new Intent().putExtra("title", "Demo")), R.id.title));
    }

    @Test
    public void aboutHidesTheVersionRow() {
        AboutActivity about = open(AboutActivity.class, null);
        assertEquals("Version 1.0.7.0", text(about, R.id.version_layout));
        assertEquals(View.GONE, about.findViewById(R.id.version_layout).getVisibility());
    }
}
