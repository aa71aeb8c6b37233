/*
 * Sends the trimmed feedback text through RequestSender and reacts to the result broadcast: 1007
 * shows a confirmation and closes the screen, and 1008 shows the error text.
 */
package com.yunho.yunho.view;

import android.os.Message;
import android.widget.TextView;
import com.yunho.base.util.CommonUtil;
import com.yunho.yunho.R;
import com.yunho.yunho.adapter.RequestSender;

public class FeedbackActivity extends BaseActivity {
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_feedback);
	}

	@Override
	protected void findViewById() {
		TextView input = findViewById(R.id.feedback_input);
		// The SDK call runs synchronously on the UI thread. Its result arrives later through
		// handleMsg.
		findViewById(R.id.send_button).setOnClickListener(v -> RequestSender.sendFeedback(CommonUtil.getText(input)));
	}

	@Override
	protected void handleMsg(Message msg) {
		if (msg.what == 1007) {
			CommonUtil.showToast(R.string.feedback_sent);
			finish();
		} else if (msg.what == 1008) {
			// obj is the failed call's exception message.
			CommonUtil.showToast((String) msg.obj);
		}
	}
}
