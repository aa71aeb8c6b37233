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
import android.net.*;
import android.os.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.viewpager.widget.ViewPager;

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

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Map;

/** Each test follows a user through one issue's screens. */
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

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	/** The intent started last, which the manifest must bind to screen. */
	private static Intent next(Class<?> screen) {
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
		MachtalkSDK.bindDevice("d2", "Heater");
		signInWithLamp();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		idle();
		assertEquals(View.GONE, main.findViewById(indicator_mall).getVisibility());
		assertEquals(View.GONE, main.findViewById(home_header).getVisibility());
		GridLayout grid = main.findViewById(device_grid);
		assertEquals(3, grid.getColumnCount());
		TextView cell = (TextView) grid.getChildAt(1);
		assertEquals("Lamp", cell.getText());
		assertNotNull(cell.getCompoundDrawables()[1]);
		cell.performClick();
		assertEquals("d1", next(DeviceActivity.class).getStringExtra("deviceId"));

		click(main, indicator_me);
		assertEquals("Sign in", text(main, account_layout));
		click(main, account_layout);
		next(LoginActivity.class);
		click(main, about_layout);
		next(AboutActivity.class);
		main.<ViewPager>findViewById(pager).setCurrentItem(1);
		int[] tabs = {indicator_home, indicator_find, indicator_me};
		for (int i = 0; i < 3; i++) {
			TextView tab = main.findViewById(tabs[i]);
			assertNotNull(tab.getCompoundDrawables()[1]);
			assertEquals(i == 1, Color.alpha(tab.getCurrentTextColor()) == 255);
		}

		MachtalkSDK.logout();
		AccountHelper.setAccount("amy");
		controller.pause().resume();
		idle();
		assertEquals(0, grid.getChildCount());
		click(main, account_layout);
		next(MyAccountActivity.class);
		assertEquals("amy", text(main, account_layout));
	}

	@Test
	public void serviceTabHelpFeedbackAndHotline() {
		MainActivity main = open(MainActivity.class, null);
		click(main, indicator_find);
		View tab = main.findViewById(layout_help).getRootView();
		assertEquals("Service", ((TextView) tab.findViewById(title)).getText());
		assertEquals(View.INVISIBLE, tab.findViewById(back_img).getVisibility());
		click(main, layout_help);
		WebActivity web = open(WebActivity.class, next(WebActivity.class));
		assertEquals("Common problems", text(web, title));
		assertEquals("file:///android_asset/question.html", shadowOf(web.<WebView>findViewById(web_view)).getLastLoadedUrl());
		click(main, layout_sail);
		assertEquals("tel:4000000000", shadowOf(app).getNextStartedActivity().getDataString());
		click(main, layout_feedback);
		next(LoginActivity.class);
		AccountHelper.setAccount("amy");
		click(main, layout_feedback);
		FeedbackActivity feedback = open(FeedbackActivity.class, next(FeedbackActivity.class));
		click(feedback, send_button);
		assertEquals("Feedback is empty", getTextOfLatestToast());
		feedback.<EditText>findViewById(feedback_input).setText("Works well");
		click(feedback, send_button);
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
		View button = login.findViewById(login_button);
		click(login, has_read_protocol_layout);
		assertTrue(button.isEnabled());
		assertEquals(R.drawable.icon_register_sel,
				shadowOf(login.<ImageView>findViewById(img_has_read_protocol).getDrawable()).getCreatedFromResId());
		click(login, has_read_protocol_layout);
		assertFalse(button.isEnabled());
		click(login, has_read_protocol_layout);
		click(login, login_button);
		assertEquals("amy", AccountHelper.getAccount());
		assertTrue(login.isFinishing());

		MyAccountActivity account = open(MyAccountActivity.class, null);
		assertEquals("amy", text(account, account_text));
		click(account, sign_out_button);
		assertNull(AccountHelper.getAccount());
		assertTrue(account.isFinishing());
		AccountHelper.setAccount("amy");
		click(open(MyAccountActivity.class, null), sign_out_button);
		assertEquals("Nobody is signed in", getTextOfLatestToast());
		assertEquals("amy", AccountHelper.getAccount());
	}

	@Test
	public void sharingShowsTheKeyAsQrCode() throws Exception {
		signInWithLamp();
		JSONObject[] answer = new JSONObject[1];
		app.handlers.add(new Handler(Looper.getMainLooper(), msg -> {
			answer[0] = msg.what == 2015 ? (JSONObject) msg.obj : answer[0];
			return true;
		}));
		ShareDeviceActivity share = Robolectric.buildActivity(ShareDeviceActivity.class, lamp).setup().get();
		assertEquals(View.VISIBLE, share.findViewById(loading_progress).getVisibility());
		assertEquals("Lamp", text(share, device_name_code_share));
		idle();
		assertEquals(View.GONE, share.findViewById(exception_layout).getVisibility());
		Bitmap code = ((BitmapDrawable) share.<ImageView>findViewById(R.id.code).getDrawable()).getBitmap();
		int size = code.getWidth();
		int[] pixels = new int[size * size];
		code.getPixels(pixels, 0, size, 0, 0, size, size);
		assertEquals(answer[0].getString("sk"), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(size, size, pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText());
		click(share, back_img);
		assertTrue(share.isFinishing());
	}

	@Test
	public void sharingFailsRetriesAndClosesOnUnbind() throws Exception {
		signInWithLamp();
		MachtalkSDK.logout();
		ShareDeviceActivity share = open(ShareDeviceActivity.class, lamp);
		assertEquals(View.VISIBLE, share.findViewById(loading_fail).getVisibility());
		assertNull(getTextOfLatestToast());
		ConnectivityManager network = share.getSystemService(ConnectivityManager.class);
		NetworkInfo up = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		click(share, loading_fail);
		assertEquals("The network is unavailable", getTextOfLatestToast());
		shadowOf(network).setActiveNetworkInfo(up);
		click(share, loading_fail);
		assertEquals("Device d1 is not bound", getTextOfLatestToast());
		MachtalkSDK.disconnect();
		click(share, loading_fail);
		assertEquals("Not connected to the server", getTextOfLatestToast());
		MachtalkSDK.pushNotice("d2", "unbind");
		MachtalkSDK.pushNotice("d1", "rename");
		idle();
		assertFalse(share.isFinishing());
		MachtalkSDK.pushNotice("d1", "reset");
		idle();
		assertTrue(share.isFinishing());
	}

	@Test
	public void deviceVirtualShowDeviceAndAboutScreens() {
		signInWithLamp();
		DeviceActivity device = open(DeviceActivity.class, lamp);
		assertEquals("Lamp", text(device, title));
		assertTrue(text(device, device_text).startsWith("Lamp\nOnline"));
		assertEquals(3, device.<ViewGroup>findViewById(device_layout).getChildCount());
		click(device, share_button);
		assertEquals("d1", next(ShareDeviceActivity.class).getStringExtra("deviceId"));
		ViewGroup shown = open(ShowDevice.class, lamp).findViewById(device_layout);
		assertEquals("d1", ((TextView) shown.getChildAt(3)).getText());
		assertEquals(4, shown.getChildCount());

		VirtualActivity virtual = open(VirtualActivity.class, null);
		assertEquals("Try a device", text(virtual, title));
		assertTrue(text(virtual, device_text).startsWith("Water heater\nOnline {\"1\":1,\"2\":27,\"3\":38"));
		assertEquals(R.drawable.virtual_logo_drq,
				shadowOf(virtual.<TextView>findViewById(device_text).getCompoundDrawables()[1]).getCreatedFromResId());
		assertEquals("Demo", text(open(VirtualActivity.class, new Intent().putExtra("title", "Demo")), title));

		AboutActivity about = open(AboutActivity.class, null);
		assertEquals("Version 1.0.7.0", text(about, version_layout));
		assertEquals(View.GONE, about.findViewById(version_layout).getVisibility());
	}
}
