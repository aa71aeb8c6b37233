package com.zallenix;

import static com.yunho.base.CloudWindowApp.app;
import static com.zallenix.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yunho.base.define.Constant;
import com.yunho.yunho.adapter.RequestSender;
import com.yunho.yunho.helper.AccountHelper;
import com.yunho.yunho.view.FeedbackActivity;
import com.yunho.yunho.view.WebActivity;
import com.zallenix.view.*;
import com.zcyun.machtalk.MachtalkSDK;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Intent lamp = new Intent().putExtra("deviceId", "d1");

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		click(null);
		return activity;
	}

	/** Taps the view, if any, and lets the main looper run. */
	private static void click(View view) {
		if (view != null) {
			view.performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity screen, int id) {
		return screen.<TextView>findViewById(id).getText().toString();
	}

	/** Taps the view, and checks that it started the screen. */
	private static Intent opens(View view, Class<?> screen) {
		click(view);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Before
	public void bindLamp() {
		MachtalkSDK.bindDevice("d1", "Lamp");
	}

	@Test
	public void appStartsFromItsLauncher() {
		assertTrue(new File(Constant.logPath).isDirectory());
		assertTrue(MachtalkSDK.getMessageManager().isServerConnected());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.zallenix");
		assertTrue(open(MainActivity.class, launch).findViewById(pager).isShown());
	}

	@Test
	public void mainScreenTabs() {
		MachtalkSDK.login("amy", "secret");
		MainActivity main = open(MainActivity.class, null);
		GridLayout grid = main.findViewById(device_grid);
		assertEquals(3, grid.getColumnCount());
		assertEquals("d1", opens(grid.getChildAt(0), DeviceActivity.class).getStringExtra("deviceId"));
		click(main.findViewById(indicator_me));
		assertEquals(255, Color.alpha(main.<TextView>findViewById(indicator_me).getCurrentTextColor()));
		assertEquals(102, Color.alpha(main.<TextView>findViewById(indicator_home).getCurrentTextColor()));
		opens(main.findViewById(account_layout), LoginActivity.class);
		opens(main.findViewById(about_layout), AboutActivity.class);
		AccountHelper.setAccount("amy");
		MachtalkSDK.logout();
		main = open(MainActivity.class, null);
		assertEquals(0, main.<ViewGroup>findViewById(device_grid).getChildCount());
		click(main.findViewById(indicator_me));
		opens(main.findViewById(account_layout), MyAccountActivity.class);
	}

	@Test
	public void serviceTab() {
		MainActivity main = open(MainActivity.class, null);
		click(main.findViewById(indicator_find));
		Intent help = opens(main.findViewById(layout_help), WebActivity.class);
		assertEquals("file:///android_asset/question.html", help.getStringExtra("url"));
		assertEquals("Common problems", text(open(WebActivity.class, help), title));
		click(main.findViewById(layout_sail));
		assertEquals("tel:4000000000", shadowOf(app).getNextStartedActivity().getDataString());
		opens(main.findViewById(layout_feedback), LoginActivity.class);
		AccountHelper.setAccount("amy");
		FeedbackActivity feedback = open(FeedbackActivity.class, opens(main.findViewById(layout_feedback), FeedbackActivity.class));
		click(feedback.findViewById(send_button));
		assertEquals("Feedback is empty", getTextOfLatestToast());
		feedback.<EditText>findViewById(feedback_input).setText("Works well");
		click(feedback.findViewById(send_button));
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void loginAndMyAccount() {
		LoginActivity login = open(LoginActivity.class, null);
		login.<EditText>findViewById(account_input).setText("amy");
		EditText password = login.findViewById(password_input);
		password.requestFocus();
		password.setText("se cr中et");
		assertEquals("secret", password.getText().toString());
		click(login.findViewById(has_read_protocol_layout));
		click(login.findViewById(login_button));
		assertEquals("amy", AccountHelper.getAccount());
		MyAccountActivity account = open(MyAccountActivity.class, null);
		assertEquals("amy", text(account, account_text));
		click(account.findViewById(sign_out_button));
		assertNull(AccountHelper.getAccount());
		click(account.findViewById(sign_out_button));
		assertEquals("Nobody is signed in", getTextOfLatestToast());
	}

	@Test
	public void sharing() throws Exception {
		ShareDeviceActivity share = open(ShareDeviceActivity.class, lamp);
		View fail = share.findViewById(loading_fail);
		assertTrue(fail.isShown());
		assertNull(getTextOfLatestToast());
		shadowOf(share.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		click(fail);
		assertEquals("The network is unavailable", getTextOfLatestToast());

		MachtalkSDK.login("amy", "secret");
		RequestSender.getDeviceList();
		share = open(ShareDeviceActivity.class, lamp);
		assertEquals("Lamp", text(share, device_name_code_share));
		Bitmap code = ((BitmapDrawable) share.<ImageView>findViewById(R.id.code).getDrawable()).getBitmap();
		int size = code.getWidth();
		int[] pixels = new int[size * size];
		code.getPixels(pixels, 0, size, 0, 0, size, size);
		assertEquals(36, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size,
				size, pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText().length());
		MachtalkSDK.pushNotice("d2", "unbind");
		click(null);
		assertFalse(share.isFinishing());
		MachtalkSDK.pushNotice("d1", "unbind");
		click(null);
		assertTrue(share.isFinishing());
	}

	@Test
	public void deviceScreens() {
		MachtalkSDK.login("amy", "secret");
		RequestSender.getDeviceList();
		DeviceActivity device = open(DeviceActivity.class, lamp);
		assertTrue(text(device, device_text).startsWith("Lamp\nOnline"));
		assertEquals("d1", opens(device.findViewById(share_button), ShareDeviceActivity.class).getStringExtra("deviceId"));
		assertEquals(3, device.<ViewGroup>findViewById(device_layout).getChildCount());
		assertEquals(4, open(ShowDevice.class, lamp).<ViewGroup>findViewById(device_layout).getChildCount());
		VirtualActivity virtual = open(VirtualActivity.class, null);
		assertEquals("Try a device", text(virtual, title));
		assertTrue(text(virtual, device_text).startsWith("Water heater\nOnline {\"1\":1,\"2\":27,\"3\":38"));
		AboutActivity about = open(AboutActivity.class, null);
		assertEquals("Version 1.0.7.0", text(about, version_layout));
		assertFalse(about.findViewById(version_layout).isShown());
	}
}
