package com.yunho.yunho.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yunho.base.CloudWindowApp;
import com.yunho.yunho.R;

/**
 * A screen: its layout, views, listeners and logic are set up in that order, and cloud messages reach
 * handleMsg while it is open. A title bar, where the layout has one, shows the screen's label and its back
 * button closes the screen.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected TextView titleText;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudWindowApp.getInstance().handlers.add(handler);
        loadViewLayout();
        titleText = findViewById(R.id.title);
        View backButton = findViewById(R.id.back_img);
        if (titleText != null) {
            titleText.setText(getTitle());
            backButton.setOnClickListener(v -> finish());
        }
        findViewById();
        setListener();
        try {
            processLogic();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onDestroy() {
        CloudWindowApp.getInstance().handlers.remove(handler);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected abstract void loadViewLayout();

    protected abstract void findViewById();

    protected abstract void setListener();

    protected abstract void processLogic() throws Exception;

    protected void handleMsg(Message msg) {
    }
}
