/*
 * An abstract sign-in screen. It watches both inputs as a TextWatcher and leaves onTextChanged to
 * subclasses. A login click sends the trimmed account and password. 1001 stores the returned
 * account and closes the screen, and 1002 shows the error.
 */
package com.yunho.yunho.view;

import android.os.Message;
import android.text.*;
import android.view.View;
import android.widget.EditText;
import com.yunho.base.util.CommonUtil;
import com.yunho.yunho.R;
import com.yunho.yunho.adapter.RequestSender;
import com.yunho.yunho.helper.AccountHelper;

public abstract class LoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
	protected EditText accountInput, passwordInput;
	protected View loginButton;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void findViewById() {
		accountInput = findViewById(R.id.account_input);
		passwordInput = findViewById(R.id.password_input);
		loginButton = findViewById(R.id.login_button);
	}

	@Override
	protected void setListener() {
		accountInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);
		loginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks on any other view that uses this listener are ignored here.
		if (v == loginButton) {
			RequestSender.login(CommonUtil.getText(accountInput), CommonUtil.getText(passwordInput));
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		if (msg.what == 1001) {
			// obj is whatever MachtalkSDK.login returned, cast to String.
			AccountHelper.setAccount((String) msg.obj);
			finish();
		} else if (msg.what == 1002) {
			CommonUtil.showToast((String) msg.obj);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
