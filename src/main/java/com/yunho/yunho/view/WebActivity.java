package com.yunho.yunho.view;

import android.webkit.WebView;

import com.yunho.yunho.R;

public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void findViewById() {
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void processLogic() {
        titleText.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
