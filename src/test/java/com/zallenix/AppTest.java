/*
 * Robolectric tests that drive the com.zallenix screens against the in-memory MachtalkSDK. Each
 * test gets a fresh app, whose onCreate connects the SDK and clears it. The @Before step then
 * binds d1, signs in and fills DeviceManager. Main-looper messages only run when the helpers idle
 * the looper.
 */
package com.zallenix;

import static com.yunho.base.CloudWindowApp.app;
import static com.zallenix.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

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

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * An intent that carries the d1 id for the device and share screens.
	 */
	private final Intent lamp = new Intent().putExtra("deviceId", "d1");

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Idling after setup delivers any messages posted while the screen was built, such as the
		// home list's 1005.
		click(null);
		return activity;
	}

	private static void click(View view) {
		if (view != null) {
			view.performClick();
		}
		// Runs every task already due on the main looper, which is where handleMsg gets called.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity screen, int id) {
		return screen.<TextView>findViewById(id).getText().toString();
	}

	/**
	 * Returns the intent without starting the activity. getNextStartedActivity consumes it, so
	 * each call checks the next started intent.
	 */
	private static Intent opens(View view, Class<?> screen) {
		click(view);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Before
	public void signInWithLamp() {
		MachtalkSDK.bindDevice("d1", "Lamp");
		MachtalkSDK.login("amy", "secret");
		// No screen is registered yet, so the 1005 message reaches no handler, but DeviceManager
		// is filled.
		RequestSender.getDeviceList();
	}

	@Test
	public void appStartsFromItsLauncher() {
		// The folder was created by CloudWindowApp.onCreate.
		assertTrue(new File(Constant.logPath).isDirectory());
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.zallenix");
		assertTrue(open(MainActivity.class, launcher).findViewById(pager).isShown());
	}

	@Test
	public void mainScreenAndItsTabs() {
		MainActivity main = open(MainActivity.class, null);
		GridLayout grid = main.findViewById(device_grid);
		assertEquals(3, grid.getColumnCount());
		// The first cell is d1 because the bound devices keep their insertion order.
		assertEquals("d1", opens(grid.getChildAt(0), DeviceActivity.class).getStringExtra("deviceId"));
		click(main.findViewById(indicator_me));
		// After the tab switch, the home indicator has alpha 0, and 0.4 + 0.6 × 0 gives 0.4.
		assertEquals(0.4, main.findViewById(indicator_home).getAlpha(), 0.01);
		// The SDK sign-in does not write AccountHelper, so there is no stored account and the row
		// routes to login.
		opens(main.findViewById(account_layout), LoginActivity.class);
		AccountHelper.setAccount("amy");
		main = open(MainActivity.class, null);
		click(main.findViewById(indicator_me));
		opens(main.findViewById(account_layout), MyAccountActivity.class);
		click(main.findViewById(indicator_find));
		// The intent checked for the help row is then used to open WebActivity and read its title.
		assertEquals("Common problems", text(open(WebActivity.class, opens(main.findViewById(layout_help), WebActivity.class)), title));
		opens(main.findViewById(layout_feedback), FeedbackActivity.class);
		click(main.findViewById(layout_sail));
		// Checks the data URI of the intent that the sales row starts.
		assertEquals("tel:4000000000", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void loginAndMyAccount() {
		LoginActivity login = open(LoginActivity.class, null);
		login.<EditText>findViewById(account_input).setText("amy");
		EditText password = login.findViewById(password_input);
		password.requestFocus();
		password.setText("se cr中et");
		// The expected "secret" means the space and the non-ASCII character were dropped, as
		// filterInput type 1 would do.
		assertEquals("secret", password.getText().toString());
		click(login.findViewById(has_read_protocol_layout));
		click(login.findViewById(login_button));
		// login runs synchronously. The idle inside click handles 1001, which stores the account.
		assertEquals("amy", AccountHelper.getAccount());
		click(open(MyAccountActivity.class, null).findViewById(sign_out_button));
		// The assertion expects the 1003 success path to clear the stored account.
		assertNull(AccountHelper.getAccount());
	}

	@Test
	public void sharing() {
		ShareDeviceActivity share = open(ShareDeviceActivity.class, lamp);
		assertTrue(share.findViewById(code).isShown());
		// The listener set in connect broadcasts this notice as 9017. The next idle lets the
		// screen handle it.
		MachtalkSDK.pushNotice("{'deviceId':'d1','officialId':'unbind'}");
		click(null);
		assertTrue(share.isFinishing());
		// With nobody signed in, getShareKey fails its check with the "not bound" message.
		MachtalkSDK.logout();
		share = open(ShareDeviceActivity.class, lamp);
		// No toast is expected just from opening. Only the retry click below shows the error.
		assertNull(getTextOfLatestToast());
		click(share.findViewById(loading_fail));
		assertEquals("Device d1 is not bound", getTextOfLatestToast());
	}

	@Test
	public void deviceScreens() {
		assertTrue(text(open(DeviceActivity.class, lamp), device_text).startsWith("Lamp\nOnline"));
		// The text after "Online" comes from the virtual device's status field "as".
		assertTrue(text(open(VirtualActivity.class, null), device_text).startsWith("Water heater\nOnline {\"1\":1,"));
		assertEquals(View.GONE, open(AboutActivity.class, null).findViewById(version_layout).getVisibility());
	}
}
