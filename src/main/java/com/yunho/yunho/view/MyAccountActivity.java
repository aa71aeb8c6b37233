/*
 * An abstract account screen that shows the stored account and signs out through RequestSender.
 * 1003 calls handleResult with success and then closes the screen. 1004 calls it with failure and
 * leaves the screen open.
 */
package com.yunho.yunho.view;

import android.os.Message;
import android.widget.TextView;
import com.yunho.base.util.CommonUtil;
import com.yunho.yunho.R;
import com.yunho.yunho.adapter.RequestSender;
import com.yunho.yunho.helper.AccountHelper;

public abstract class MyAccountActivity extends BaseActivity {
	protected abstract void handleResult(Message msg, boolean success);

	protected void showErrorMsg(Object error) {
		// String.valueOf turns a null error into the text "null".
		CommonUtil.showToast(String.valueOf(error));
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_my_account);
	}

	@Override
	protected void findViewById() {
		// Read once at creation, so it does not update while the screen stays open.
		this.<TextView>findViewById(R.id.account_text).setText(AccountHelper.getAccount());
		findViewById(R.id.sign_out_button).setOnClickListener(v -> RequestSender.logout());
	}

	@Override
	protected void handleMsg(Message msg) {
		if (msg.what == 1003) {
			handleResult(msg, true);
			finish();
		} else if (msg.what == 1004) {
			handleResult(msg, false);
		}
	}
}
