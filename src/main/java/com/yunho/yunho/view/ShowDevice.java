/*
 * A device screen that also adds a button routing to "app_virtual".
 */
package com.yunho.yunho.view;

import android.view.ViewGroup;
import android.widget.Button;
import com.yunho.yunho.R;
import com.yunho.yunho.adapter.IntentRouter;

public class ShowDevice extends DeviceActivity {
	@Override
	protected void processLogic() throws Exception {
		super.processLogic();
		// Runs even when no device was found. When one was found, the button lands below the id
		// text added by initExtraView.
		initDemoView();
	}

	protected void initDemoView() {
		Button demo = new Button(this);
		demo.setText(R.string.experience_device);
		demo.setOnClickListener(v -> startActivity(IntentRouter.createIntent("app_virtual")));
		((ViewGroup) deviceText.getParent()).addView(demo);
	}
}
