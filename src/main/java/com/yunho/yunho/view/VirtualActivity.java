/*
 * Shows a supplied device under its label. device is set first because showDevice reads it for the
 * icon and the online state.
 */
package com.yunho.yunho.view;

import com.yunho.base.domain.Device;

public class VirtualActivity extends DeviceActivity {
	protected void showVirtualDevice(Device virtualDevice) {
		device = virtualDevice;
		showDevice(virtualDevice.getLabel());
	}
}
