/*
 * Shows one cached device, chosen by the "deviceId" extra. The share button routes to
 * "app_share_device" with that id. When the id is unknown, device stays null and no device views
 * are filled in.
 */
package com.yunho.yunho.view;

import android.view.ViewGroup;
import android.widget.TextView;
import com.yunho.base.domain.Device;
import com.yunho.yunho.R;
import com.yunho.yunho.adapter.IntentRouter;
import com.yunho.yunho.helper.IconHelper;
import com.yunho.yunho.service.DeviceManager;

public class DeviceActivity extends BaseActivity {
	protected Device device;
	protected TextView deviceText;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_device);
	}

	@Override
	protected void findViewById() {
		deviceText = findViewById(R.id.device_text);
		// device is read when the button is clicked, after processLogic has assigned it.
		findViewById(R.id.share_button).setOnClickListener(v -> startActivity(
				IntentRouter.createIntent("app_share_device").putExtra("deviceId", device.getDeviceId())));
	}

	@Override
	protected void processLogic() throws Exception {
		// Runs after findViewById in the BaseActivity order, so deviceText already exists.
		device = DeviceManager.getInstance().getDevice(getIntent().getStringExtra("deviceId"));
		if (device != null) {
			showDevice(device.getName());
			initExtraView();
		}
	}

	/**
	 * Takes the text label as a parameter but reads the icon and state from the device field.
	 * VirtualActivity uses this to show a label instead of a name.
	 */
	protected void showDevice(String name) {
		titleText.setText(name);
		deviceText.setCompoundDrawablesWithIntrinsicBounds(null,
				IconHelper.getDeviceIcon(device.getIcon(), device.isOnline()), null, null);
		// For example, a device named "Lamp" that is online, with no "as" in its status, shows
		// "Lamp", a newline, the online string, a space and then "".
		deviceText.setText(name + "\n" + getString(device.isOnline() ? R.string.online : R.string.offline)
				+ " " + device.getStatus().optString("as"));
	}

	/**
	 * Appends the id as the last child of device_text's parent, which must be a ViewGroup.
	 */
	protected void initExtraView() {
		TextView idText = new TextView(this);
		idText.setText(device.getDeviceId());
		((ViewGroup) deviceText.getParent()).addView(idText);
	}
}
