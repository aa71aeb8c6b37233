/*
 * A template for every screen. onCreate registers a message handler, then runs loadViewLayout,
 * looks up the shared title, and calls findViewById, setListener and processLogic in that order.
 * onDestroy unregisters the handler. Results from RequestSender reach handleMsg on the main
 * thread.
 */
package com.yunho.yunho.view;

import android.os.*;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.yunho.yunho.R;
import static com.yunho.base.CloudWindowApp.app;

public abstract class BaseActivity extends FragmentActivity {
	protected TextView titleText;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = app.register(this::handleMsg);
		loadViewLayout();
		// Looked up after loadViewLayout because the view exists only once the content is set. It
		// is null when the layout has no R.id.title.
		titleText = findViewById(R.id.title);
		findViewById();
		setListener();
		try {
			processLogic();
		} catch (Exception e) {
			// Checked exceptions become unchecked, so a failure in processLogic aborts creation of
			// the activity.
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void onDestroy() {
		// Without this removal, deliver would keep posting to a destroyed activity, and the list
		// would keep it in memory.
		app.handlers.remove(handler);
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
