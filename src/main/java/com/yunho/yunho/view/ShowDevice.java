package com.yunho.yunho.view;

import android.widget.Button;

import com.yunho.yunho.R;
import com.yunho.yunho.adapter.IntentRouter;

public class ShowDevice extends DeviceActivity {

    @Override
    protected void processLogic() throws Exception {
        super.processLogic();
        initDemoView();
    }

    protected void initDemoView() {
        Button demoButton = new Button(this);
        demoButton.setText(R.string.experience_device);
        demoButton.setOnClickListener(v -> startActivity(IntentRouter.createIntent("app_virtual")));
        extraLayout.addView(demoButton);
    }
}
