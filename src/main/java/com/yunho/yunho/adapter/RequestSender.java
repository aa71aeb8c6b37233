/*
 * Wraps SDK calls so that each result is broadcast as a Message to every registered Handler. Calls
 * run synchronously on the caller's thread. Success sends the first code with the call's return
 * value. An exception sends the paired failure code with the exception's message. Receivers tell
 * results apart by msg.what.
 */
package com.yunho.yunho.adapter;

import android.os.Handler;
import com.yunho.yunho.service.DeviceManager;
import com.zcyun.machtalk.MachtalkSDK;
import org.json.JSONObject;
import java.util.concurrent.Callable;
import static com.yunho.base.CloudWindowApp.app;

public class RequestSender {
	public static void login(String account, String password) {
		send(1001, 1002, () -> MachtalkSDK.login(account, password)); // signed in (obj: account), failed
	}

	public static void logout() {
		send(1003, 1004, MachtalkSDK::logout); // signed out, failed
	}

	public static void getDeviceList() {
		// On success, obj is the list returned by setDevices, which is DeviceManager's own live
		// list. HomeFragmentNew iterates it.
		send(1005, 1006, () -> DeviceManager.getInstance().setDevices(MachtalkSDK.getDeviceList()));
	}

	public static void sendFeedback(String content) {
		send(1007, 1008, () -> MachtalkSDK.feedback(content)); // sent, failed
	}

	public static void getShareKey(String deviceId) {
		// On success, obj is a JSONObject that holds the key under "sk".
		send(2015, 2016, () -> new JSONObject().put("sk", MachtalkSDK.getShareKey(deviceId)));
	}

	/**
	 * Any Exception from the call swaps what for failWhat and obj for the exception message, which
	 * may be null. Exactly one message is sent per receiver either way.
	 */
	private static void send(int what, int failWhat, Callable<Object> request) {
		Object obj;
		try {
			obj = request.call();
		} catch (Exception e) {
			what = failWhat;
			obj = e.getMessage();
		}
		deliver(what, obj);
	}

	public static void deliver(int what, Object obj) {
		for (Handler handler : app.handlers) {
			// Each Handler gets its own Message. sendToTarget only queues it, so receivers run
			// later on the main looper, not inside this call.
			handler.obtainMessage(what, obj).sendToTarget();
		}
	}
}
