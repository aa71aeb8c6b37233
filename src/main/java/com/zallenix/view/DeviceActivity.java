/*
 * Reuses the base device screen, overriding initExtraView with an empty body.
 */
package com.zallenix.view;

public class DeviceActivity extends com.yunho.yunho.view.DeviceActivity {

    @Override
    protected void initExtraView() {
    }
}
