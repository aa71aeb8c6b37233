package com.zallenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.*;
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

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static com.yunho.base.CloudWindowApp.app;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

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
		assertTrue(open(MainActivity.class, launch).findViewById(R.id.pager).isShown());
	}

	@Test
	public void tabsSwitchByTapAndSwipe() {
		MainActivity main = open(MainActivity.class, null);
		assertEquals(View.GONE, main.findViewById(R.id.indicator_mall).getVisibility());
		click(main, R.id.indicator_me);
		assertTrue(main.findViewById(R.id.about_layout).isShown());
		main.<androidx.viewpager.widget.ViewPager>findViewById(R.id.pager).setCurrentItem(1);
		int[] ids = {R.id.indicator_home, R.id.indicator_find, R.id.indicator_me};
		for (int i = 0; i < 3; i++) {
			TextView indicator = main.findViewById(ids[i]);
			assertNotNull(indicator.getCompoundDrawables()[1]);
			assertEquals(i == 1, Color.alpha(indicator.getCurrentTextColor()) == 255);
		}
	}

	@Test
	public void homeShowsTheAccountsDevicesInAGrid() {
		MachtalkSDK.bindDevice("d2", "Heater");
		signInWithLamp();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		GridLayout grid = main.get().findViewById(R.id.device_grid);
		assertEquals(3, grid.getColumnCount());
		assertEquals(View.GONE, main.get().findViewById(R.id.home_header).getVisibility());
		TextView lamp = (TextView) grid.getChildAt(1);
		assertEquals("Lamp", lamp.getText());
		assertNotNull(lamp.getCompoundDrawables()[1]);
		lamp.performClick();
		assertEquals("d1", next(DeviceActivity.class).getStringExtra("deviceId"));
		MachtalkSDK.logout();
		main.pause().resume();
		idle();
		assertEquals(0, grid.getChildCount());
	}

	@Test
	public void meTabOpensLoginOrMyAccountAndAbout() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), R.id.indicator_me);
		assertEquals("Sign in", text(main.get(), R.id.account_layout));
		click(main.get(), R.id.account_layout);
		next(LoginActivity.class);
		click(main.get(), R.id.about_layout);
		next(AboutActivity.class);
		AccountHelper.setAccount("amy");
		main.pause().resume();
		click(main.get(), R.id.account_layout);
		next(MyAccountActivity.class);
		assertEquals("amy", text(main.get(), R.id.account_layout));
	}

	@Test
	public void serviceTabOpensHelpFeedbackAndHotline() {
		MainActivity main = open(MainActivity.class, null);
		click(main, R.id.indicator_find);
		View tab = main.findViewById(R.id.layout_help).getRootView();
		assertEquals("Service", ((TextView) tab.findViewById(R.id.title)).getText());
		assertEquals(View.INVISIBLE, tab.findViewById(R.id.back_img).getVisibility());
		click(main, R.id.layout_help);
		WebActivity web = open(WebActivity.class, next(WebActivity.class));
		assertEquals("Common problems", text(web, R.id.title));
		assertEquals("file:///android_asset/question.html",
				shadowOf(web.<WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
		click(main, R.id.layout_feedback);
		next(LoginActivity.class);
		AccountHelper.setAccount("amy");
		click(main, R.id.layout_feedback);
		next(FeedbackActivity.class);
		click(main, R.id.layout_sail);
		assertEquals("tel:4000000000", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void feedbackRefusesEmptyTextAndClosesWhenSent() {
		FeedbackActivity feedback = open(FeedbackActivity.class, null);
		click(feedback, R.id.send_button);
		assertEquals("Feedback is empty", getTextOfLatestToast());
		feedback.<EditText>findViewById(R.id.feedback_input).setText("Works well");
		click(feedback, R.id.send_button);
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void loginNeedsTheProtocolTickedAndStoresTheAccount() {
		LoginActivity login = open(LoginActivity.class, null);
		login.<EditText>findViewById(R.id.account_input).setText("amy");
		EditText password = login.findViewById(R.id.password_input);
		password.requestFocus();
		password.setText("se cr中et");
		assertEquals("secret", password.getText().toString());
		View button = login.findViewById(R.id.login_button);
		click(login, R.id.has_read_protocol_layout);
		assertTrue(button.isEnabled());
		assertEquals(R.drawable.icon_register_sel, shadowOf(
				login.<ImageView>findViewById(R.id.img_has_read_protocol).getDrawable()).getCreatedFromResId());
		click(login, R.id.has_read_protocol_layout);
		assertFalse(button.isEnabled());
		click(login, R.id.has_read_protocol_layout);
		MachtalkSDK.disconnect();
		click(login, R.id.login_button);
		assertEquals("Not connected to the server", getTextOfLatestToast());
		MachtalkSDK.connect(null);
		click(login, R.id.login_button);
		assertEquals("amy", AccountHelper.getAccount());
		assertTrue(login.isFinishing());
	}

	@Test
	public void myAccountSignsOutOrShowsTheError() {
		MachtalkSDK.login("amy", "secret");
		AccountHelper.setAccount("amy");
		MyAccountActivity account = open(MyAccountActivity.class, null);
		assertEquals("amy", text(account, R.id.account_text));
		click(account, R.id.sign_out_button);
		assertNull(AccountHelper.getAccount());
		assertTrue(account.isFinishing());
		AccountHelper.setAccount("amy");
		click(open(MyAccountActivity.class, null), R.id.sign_out_button);
		assertEquals("Nobody is signed in", getTextOfLatestToast());
		assertEquals("amy", AccountHelper.getAccount());
	}

	@Test
	public void shareShowsTheKeyAsQrCode() throws Exception {
		signInWithLamp();
		JSONObject[] answer = new JSONObject[1];
		app.handlers.add(new Handler(Looper.getMainLooper(), msg -> {
			answer[0] = msg.what == 2015 ? (JSONObject) msg.obj : answer[0];
			return true;
		}));
		ShareDeviceActivity share = Robolectric.buildActivity(ShareDeviceActivity.class, lamp).setup().get();
		assertEquals(View.VISIBLE, share.findViewById(R.id.loading_progress).getVisibility());
		assertEquals("Lamp", text(share, R.id.device_name_code_share));
		idle();
		assertEquals(View.GONE, share.findViewById(R.id.exception_layout).getVisibility());
		Bitmap code = ((BitmapDrawable) share.<ImageView>findViewById(R.id.code).getDrawable()).getBitmap();
		int size = code.getWidth();
		int[] pixels = new int[size * size];
		code.getPixels(pixels, 0, size, 0, 0, size, size);
		assertEquals(answer[0].getString("sk"), new QRCodeReader().decode(new BinaryBitmap(
				new HybridBinarizer(new RGBLuminanceSource(size, size, pixels))), java.util.Map.of(DecodeHintType.PURE_BARCODE, true)).getText());
		click(share, R.id.back_img);
		assertTrue(share.isFinishing());
	}

	@Test
	public void shareFailureRetriesAfterChecksAndClosesOnUnbind() throws Exception {
		signInWithLamp();
		MachtalkSDK.logout();
		ShareDeviceActivity share = open(ShareDeviceActivity.class, lamp);
		assertEquals(View.VISIBLE, share.findViewById(R.id.loading_fail).getVisibility());
		assertNull(getTextOfLatestToast());
		ConnectivityManager network = share.getSystemService(ConnectivityManager.class);
		android.net.NetworkInfo up = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		click(share, R.id.loading_fail);
		assertEquals("The network is unavailable", getTextOfLatestToast());
		shadowOf(network).setActiveNetworkInfo(up);
		click(share, R.id.loading_fail);
		assertEquals("Device d1 is not bound", getTextOfLatestToast());
		MachtalkSDK.disconnect();
		click(share, R.id.loading_fail);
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
	public void deviceScreensShowTheDeviceWithoutExtrasOrDemo() {
		signInWithLamp();
		DeviceActivity device = open(DeviceActivity.class, lamp);
		assertEquals("Lamp", text(device, R.id.title));
		assertTrue(text(device, R.id.device_text).startsWith("Lamp\nOnline"));
		assertEquals(3, device.<ViewGroup>findViewById(R.id.device_layout).getChildCount());
		click(device, R.id.share_button);
		assertEquals("d1", next(ShareDeviceActivity.class).getStringExtra("deviceId"));
		ViewGroup shown = open(ShowDevice.class, lamp).findViewById(R.id.device_layout);
		assertEquals(4, shown.getChildCount());
		assertEquals("d1", ((TextView) shown.getChildAt(3)).getText());
	}

	@Test
	public void virtualDeviceShowsTheFixedDevice() {
		VirtualActivity virtual = open(VirtualActivity.class, null);
		assertEquals("Try a device", text(virtual, R.id.title));
		assertTrue(text(virtual, R.id.device_text).matches("Water heater\nOnline \\{\"1\":1,\"2\":27,\"3\":38.*"));
		assertEquals(R.drawable.virtual_logo_drq, shadowOf(virtual.<TextView>findViewById(R.id.device_text)
				.getCompoundDrawables()[1]).getCreatedFromResId());
		assertEquals("Demo", text(open(VirtualActivity.class, new Intent().putExtra("title", "Demo")), R.id.title));
	}

	@Test
	public void aboutHidesTheVersionRowAfterSettingIt() {
		AboutActivity about = open(AboutActivity.class, null);
		assertEquals("Version 1.0.7.0", text(about, R.id.version_layout));
		assertEquals(View.GONE, about.findViewById(R.id.version_layout).getVisibility());
	}
}
