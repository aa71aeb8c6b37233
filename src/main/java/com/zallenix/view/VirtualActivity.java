/*
 * Demo screen that builds a virtual, always-online device from fixed codes, a local label and
 * logo, and a preset status, then shows it. The title comes from the title extra when one is
 * present.
 */
package com.zallenix.view;

import com.zallenix.R;
import com.yunho.base.domain.Device;
import com.yunho.base.util.CommonUtil;

import org.json.JSONObject;

public class VirtualActivity extends com.yunho.yunho.view.VirtualActivity {


    @Override
    protected void processLogic() throws Exception {
        Device device = new Device();
        device.setVirtual(true);
        device.setDeviceId("virm01");
        device.setVendorCode("ZYZ");
        device.setModelCode("045");
        device.setTypeCode("LTP");
        device.setProductCode("ZYZ_045_LTP");
        device.setLabel(CommonUtil.getString(R.string.virtual_logo_drq));
        // The logo is stored as the drawable resource id in string form, not as a file path or
        // address.
        device.setLogo(String.valueOf(R.drawable.virtual_logo_drq));
        device.setOnline(true);
        // The status is fixed JSON, so the virtual device starts from the same values every time
        // the screen opens.
        device.setStatus(new JSONObject("{\"as\":{\"1\":1,\"2\":27,\"3\":38,\"21\":0,\"6\":0,\"102\":0,\"22\":0,\"23\":0,\"1007\":0}}"));
        showVirtualDevice(device);

        String title = getIntent().getStringExtra("title");
        if (title == null) {
            titleText.setText(R.string.experience_device);
        } else {
            titleText.setText(title);
        }
    }

}
