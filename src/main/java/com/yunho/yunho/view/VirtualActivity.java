package com.yunho.yunho.view;

import com.yunho.base.domain.Device;

/**
 * A device built in the app, shown as a device screen shows a bound one.
 */
public class VirtualActivity extends DeviceActivity {

    protected void showVirtualDevice(Device virtualDevice) {
        device = virtualDevice;
        showDevice(virtualDevice.getLabel());
    }
}
