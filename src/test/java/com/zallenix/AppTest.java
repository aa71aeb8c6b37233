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
import android.webkit.WebView;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Intent lamp = new Intent().putExtra("deviceId", "d1");

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity screen, int id) {
		return screen.<TextView>findViewById(id).getText().toString();
	}

	private static void click(View view) {
		view.performClick();
		idle();
	}

	/** Clicks the view, and checks that the manifest binds the intent it started to screen. */
	private static Intent opens(View view, Class<?> screen) {
		click(view);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return intent;
	}

	/** Device d1, Lamp, bound and listed, its account signed in on the cloud. */
	private static void signInWithLamp() {
		MachtalkSDK.bindDevice("d1", "Lamp");
		MachtalkSDK.login("amy", "secret");
		RequestSender.getDeviceList();
	}

	@Test
	public void appStartsFromItsLauncher() {
		assertEquals(app.getFilesDir() + "/yunho/cloudWindow/log", Constant.logPath);
		assertTrue(new File(Constant.logPath).isDirectory());
		assertTrue(MachtalkSDK.getMessageManager().isServerConnected());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.zallenix");
		assertTrue(open(MainActivity.class, launch).findViewById(pager).isShown());
	}

	@Test
	public void mainScreenTabsHomeGridAndMeTab() {
		signInWithLamp();
		MainActivity main = open(MainActivity.class, null);
		assertEquals(View.GONE, main.findViewById(indicator_mall).getVisibility());
		GridLayout grid = main.findViewById(device_grid);
		assertEquals(3, grid.getColumnCount());
		assertEquals("Lamp", ((TextView) grid.getChildAt(0)).getText());
		assertEquals("d1", opens(grid.getChildAt(0), DeviceActivity.class).getStringExtra("deviceId"));
		click(main.findViewById(indicator_me));
		opens(main.findViewById(account_layout), LoginActivity.class);
		opens(main.findViewById(about_layout), AboutActivity.class);
		int[] tabs = {indicator_home, indicator_find, indicator_me};
		for (int i = 0; i < 3; i++) {
			assertEquals(i == 2, Color.alpha(main.<TextView>findViewById(tabs[i]).getCurrentTextColor()) == 255);
		}
		MachtalkSDK.logout();
		AccountHelper.setAccount("amy");
		main = open(MainActivity.class, null);
		assertEquals(0, main.<ViewGroup>findViewById(device_grid).getChildCount());
		main.<androidx.viewpager.widget.ViewPager>findViewById(pager).setCurrentItem(2);
		assertEquals("amy", text(main, account_layout));
		opens(main.findViewById(account_layout), MyAccountActivity.class);
	}

	@Test
	public void serviceTabHelpFeedbackAndHotline() {
		MainActivity main = open(MainActivity.class, null);
		click(main.findViewById(indicator_find));
		assertEquals(View.INVISIBLE, main.findViewById(layout_help).getRootView().findViewById(back_img).getVisibility());
		WebActivity web = open(WebActivity.class, opens(main.findViewById(layout_help), WebActivity.class));
		assertEquals("Common problems", text(web, title));
		assertEquals("file:///android_asset/question.html", shadowOf(web.<WebView>findViewById(web_view)).getLastLoadedUrl());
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
		View protocol = login.findViewById(has_read_protocol_layout);
		click(protocol);
		click(protocol);
		assertFalse(login.findViewById(login_button).isEnabled());
		click(protocol);
		click(login.findViewById(login_button));
		assertEquals("amy", AccountHelper.getAccount());
		assertTrue(login.isFinishing());
		MyAccountActivity account = open(MyAccountActivity.class, null);
		assertEquals("amy", text(account, account_text));
		click(account.findViewById(sign_out_button));
		assertNull(AccountHelper.getAccount());
		AccountHelper.setAccount("amy");
		click(open(MyAccountActivity.class, null).findViewById(sign_out_button));
		assertEquals("Nobody is signed in", getTextOfLatestToast());
	}

	@Test
	public void sharingShowsTheKeyAsQrCodeAndClosesOnUnbind() throws Exception {
		signInWithLamp();
		ShareDeviceActivity share = open(ShareDeviceActivity.class, lamp);
		assertEquals("Lamp", text(share, device_name_code_share));
		Bitmap code = ((BitmapDrawable) share.<ImageView>findViewById(R.id.code).getDrawable()).getBitmap();
		int size = code.getWidth();
		int[] pixels = new int[size * size];
		code.getPixels(pixels, 0, size, 0, 0, size, size);
		assertEquals(36, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size,
				size, pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText().length());
		MachtalkSDK.pushNotice("d2", "unbind");
		MachtalkSDK.pushNotice("d1", "rename");
		idle();
		assertFalse(share.isFinishing());
		MachtalkSDK.pushNotice("d1", "reset");
		idle();
		assertTrue(share.isFinishing());
	}

	@Test
	public void sharingFailsAndRetriesAfterChecks() {
		signInWithLamp();
		MachtalkSDK.logout();
		ShareDeviceActivity share = open(ShareDeviceActivity.class, lamp);
		View fail = share.findViewById(loading_fail);
		assertTrue(fail.isShown());
		assertNull(getTextOfLatestToast());
		shadowOf(share.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		click(fail);
		assertEquals("The network is unavailable", getTextOfLatestToast());
	}

	@Test
	public void deviceVirtualShowDeviceAndAboutScreens() {
		signInWithLamp();
		DeviceActivity device = open(DeviceActivity.class, lamp);
		assertTrue(text(device, device_text).startsWith("Lamp\nOnline"));
		assertEquals("d1", opens(device.findViewById(share_button), ShareDeviceActivity.class).getStringExtra("deviceId"));
		assertEquals(3, device.<ViewGroup>findViewById(device_layout).getChildCount());
		assertEquals(4, open(ShowDevice.class, lamp).<ViewGroup>findViewById(device_layout).getChildCount());
		VirtualActivity virtual = open(VirtualActivity.class, null);
		assertEquals("Try a device", text(virtual, title));
		assertTrue(text(virtual, device_text).startsWith("Water heater\nOnline {\"1\":1,\"2\":27,\"3\":38"));
		assertEquals("Demo", text(open(VirtualActivity.class, new Intent().putExtra("title", "Demo")), title));
		AboutActivity about = open(AboutActivity.class, null);
		assertEquals("Version 1.0.7.0", text(about, version_layout));
		assertEquals(View.GONE, about.findViewById(version_layout).getVisibility());
	}
}
