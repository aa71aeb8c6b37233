/*
 * The "me" tab. The account row shows the stored account or a login prompt, and tapping it routes
 * to "app_my_account" when signed in or "app_login" when not. The about row routes to "app_about".
 */
package com.yunho.yunho.view;

import android.view.*;
import android.widget.TextView;
import com.yunho.yunho.R;
import com.yunho.yunho.adapter.IntentRouter;
import com.yunho.yunho.helper.*;

public class MeFragment extends BaseFragment {
	private TextView accountText;

	@Override
	protected View inflateView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_me, null);
	}

	@Override
	protected void findViews(View view) {
		accountText = view.findViewById(R.id.account_layout);
		// Sign-in state is checked at click time, not when the view is built.
		accountText.setOnClickListener(v -> startActivity(
				IntentRouter.createIntent(LoginHelper.isLogin() ? "app_my_account" : "app_login")));
		view.findViewById(R.id.about_layout).setOnClickListener(v -> startActivity(IntentRouter.createIntent("app_about")));
	}

	@Override
	public void onResume() {
		super.onResume();
		String account = AccountHelper.getAccount();
		// Refreshed on each resume, so the name appears after returning from a successful sign-in.
		accountText.setText(account != null ? account : getString(R.string.login));
	}
}
