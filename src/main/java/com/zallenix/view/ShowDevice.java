/*
 * Reuses the base ShowDevice screen with initDemoView overridden to do nothing.
 */
package com.zallenix.view;

public class ShowDevice extends com.yunho.yunho.view.ShowDevice {

    @Override
    protected void initDemoView() {
    }


}
