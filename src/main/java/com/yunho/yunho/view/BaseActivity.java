package com.yunho.yunho.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yunho.base.CloudWindowApp;
import com.yunho.yunho.R;

/**
 * Cloud messages reach handleMsg while the screen is open. A title bar shows the screen's title, and its
 * back button closes the screen.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected TextView titleText;

    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        handleMsg(msg);
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudWindowApp.getInstance().handlers.add(handler);
        loadViewLayout();
        titleText = findViewById(R.id.title);
        if (titleText != null) {
            titleText.setText(getTitle());
            findViewById(R.id.back_img).setOnClickListener(v -> finish());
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

    protected void setListener() {
    }

    protected void processLogic() throws Exception {
    }

    protected void handleMsg(Message msg) {
    }
}
