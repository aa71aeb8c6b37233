/*
 * Shows a page given by the "title" and "url" extras. It relies on BaseActivity setting titleText
 * before findViewById runs.
 */
package com.yunho.yunho.view;

import android.webkit.WebView;
import com.yunho.yunho.R;

public class WebActivity extends BaseActivity {
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_web);
	}

	@Override
	protected void findViewById() {
		titleText.setText(getIntent().getStringExtra("title"));
		this.<WebView>findViewById(R.id.web_view).loadUrl(getIntent().getStringExtra("url"));
	}
}
