package com.zallenix;

import static com.zallenix.Screens.idle;
import static com.zallenix.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yunho.base.CloudWindowApp;
import com.zallenix.view.ShareDeviceActivity;
import com.zcyun.machtalk.MachtalkSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareDeviceTest {

    private final Intent lamp = new Intent().putExtra("deviceId", "d1");

    private static int visibility(ShareDeviceActivity share, int id) {
        return share.findViewById(id).getVisibility();
    }

    @Test
    public void shareShowsTheKeyAsQrCode() throws Exception {
        Screens.signInWithLamp();
        JSONObject[] answer = new JSONObject[1];
        CloudWindowApp.getInstance().handlers.add(new android.os.Handler(android.os.Looper.getMainLooper(), msg -> {
            answer[0] = msg.what == 2015 ? (JSONObject) msg.obj : answer[0];
            return true;
        }));
        ShareDeviceActivity share = Robolectric.buildActivity(ShareDeviceActivity.class, lamp).setup().get();
        assertEquals(View.VISIBLE, visibility(share, R.id.loading_progress));
        assertEquals("Lamp", share.<TextView>findViewById(R.id.device_name_code_share).getText().toString());
        idle();
        assertEquals(View.GONE, visibility(share, R.id.exception_layout));
        Bitmap code = ((BitmapDrawable) share.<ImageView>findViewById(R.id.code).getDrawable()).getBitmap();
        int size = code.getWidth();
        assertEquals(Math.round(250 * share.getResources().getDisplayMetrics().density), size);
        int[] pixels = new int[size * size];
        code.getPixels(pixels, 0, size, 0, 0, size, size);
        String key = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(size, size, pixels)))).getText();
        assertEquals(answer[0].getString("sk"), key);
        share.findViewById(R.id.back_img).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void failureRetriesAfterNetworkAndServerChecks() {
        Screens.signInWithLamp();
        MachtalkSDK.logout();
        ShareDeviceActivity share = open(ShareDeviceActivity.class, lamp);
        assertEquals(View.VISIBLE, visibility(share, R.id.loading_fail));
        assertNull(ShadowToast.getLatestToast());

        ConnectivityManager network = (ConnectivityManager) share.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        share.findViewById(R.id.loading_fail).performClick();
        assertEquals("The network is unavailable", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(up);
        share.findViewById(R.id.loading_fail).performClick();
        assertEquals(View.VISIBLE, visibility(share, R.id.loading_progress));
        idle();
        assertEquals(View.VISIBLE, visibility(share, R.id.loading_fail));
        assertEquals("Device d1 is not bound", ShadowToast.getTextOfLatestToast());
        MachtalkSDK.disconnect();
        share.findViewById(R.id.loading_fail).performClick();
        assertEquals("Not connected to the server", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindOrResetOfThisDeviceClosesTheScreen() throws Exception {
        Screens.signInWithLamp();
        ShareDeviceActivity share = open(ShareDeviceActivity.class, lamp);
        MachtalkSDK.pushNotice("d2", "unbind");
        MachtalkSDK.pushNotice("d1", "rename");
        idle();
        assertFalse(share.isFinishing());
        MachtalkSDK.pushNotice("d1", "reset");
        idle();
        assertTrue(share.isFinishing());
    }
}
