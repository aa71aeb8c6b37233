/*
 * Shows the installed version name in the about screen.
 */
package com.yunho.yunho.view;

import android.widget.TextView;
import com.yunho.yunho.R;

public class AboutActivity extends BaseActivity {
	protected TextView versionLayout;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_about);
	}

	@Override
	protected void findViewById() {
		versionLayout = findViewById(R.id.version_layout);
	}

	@Override
	protected void processLogic() throws Exception {
		// getPackageInfo throws a checked NameNotFoundException, which BaseActivity rethrows as
		// IllegalStateException. versionName fills the format argument of R.string.version.
		versionLayout.setText(getString(R.string.version,
				getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
	}
}
