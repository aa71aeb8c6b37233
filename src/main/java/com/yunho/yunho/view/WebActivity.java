package com.yunho.yunho.view;

import android.webkit.WebView;

import com.yunho.yunho.R;

/**
 * Route app_web: loads the url extra, titled by the title extra.
 */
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
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
        titleText.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
